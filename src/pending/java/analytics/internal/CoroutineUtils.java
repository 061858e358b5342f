/*
 * Static helpers that share nothing with each other: a supplier, a factory that picks between two
 * constructors, and resumeCancellable. resumeCancellable reads a task's state once and turns it
 * into a failure or a success value. It then either resumes the continuation wrapped inside the
 * delegate directly, or resumes the delegate itself.
 */
package analytics.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import t6.ya_2;

// The library members R8 merged into CoroutineUtils (a measurement flag supplier, an unidentified session factory,
// kotlinx.coroutines' dispatch internals), set aside from src/main/java/analytics/internal/CoroutineUtils.java,
// which keeps the app's own.
public class CoroutineUtils implements AvatarView {

   @Override
   public Object supply() {
      FlagContext flagContext = Flags.context;
      return ya_2.t.a().d();
   }

   public static rh.k1 createSession() {
      try {
         // A new rh.r2_2 is built only while rh.r2_2.w is still null; once that field is set, an
         // xb.c_2 built with 26 is returned instead.
         if (rh.r2_2.w == null) {
            return new rh.r2_2();
         }
         return new xb.c_2(26);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final void resumeCancellable(vi.h0_2 task, Continuation delegate, boolean undispatched) {
      Object state = task.m();
      Throwable exception = task.e(state);
      Object result;
      // A non-null exception from the state makes the result a failure; otherwise the value from
      // task.g(state) is the result.
      if (exception != null) {
         result = ResultUtils.createFailure(exception);
      } else {
         result = task.g(state);
      }

      // With undispatched set, the continuation held in the aj.e_2 is resumed directly instead of
      // going through delegate.resumeWith.
      if (undispatched) {
         aj.e_2 dispatched = (aj.e_2)delegate;
         Continuation continuation = dispatched.w;
         Object countOrElement = dispatched.y;
         CoroutineContext context = continuation.getContext();
         Object oldValue = aj.x_2.c(context, countOrElement);
         vi.t1_2 completion;
         // When oldValue is the sentinel aj.x_2.a_5, completion stays null and the restore in the
         // finally block always runs.
         if (oldValue != aj.x_2.a_5) {
            completion = vi.v_2.d(continuation, context, oldValue);
         } else {
            completion = null;
         }

         try {
            dispatched.w.resumeWith(result);
         } finally {
            // The restore runs in finally, so it happens even when resumeWith throws; it is
            // skipped only when a completion was obtained and its n0() is false.
            if (completion == null || completion.n0()) {
               aj.x_2.a(context, oldValue);
            }
         }
      } else {
         delegate.resumeWith(result);
      }
   }

}
