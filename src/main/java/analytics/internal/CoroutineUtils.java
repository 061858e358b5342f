package analytics.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;
import t6.ya_2;

public class CoroutineUtils implements AvatarView {
   public static final CoroutineUtils INSTANCE = new CoroutineUtils();

   @Override
   public Object supply() {
      FlagContext flagContext = Flags.context;
      return ya_2.t.a().d();
   }

   public static vi.p createJob() {
      return new vi.d1_2(null);
   }

   public static final Integer boxInt(int value) {
      return new Integer(value);
   }

   public static final void appendElement(Appendable appendable, Object element, Function1 transform) throws IOException {
      if (transform != null) {
         appendable.append((CharSequence)transform.invoke(element));
      } else if (element == null ? true : element instanceof CharSequence) {
         appendable.append((CharSequence)element);
      } else if (element instanceof Character) {
         appendable.append(((Character)element).charValue());
      } else {
         appendable.append(String.valueOf(element));
      }
   }

   public static final void cancelJob(CoroutineContext context, CancellationException cause) {
      int keyMarker = Job.p;
      Job job = (Job)context.get(Job.Key.s);
      if (job != null) {
         job.cancel(cause);
      }
   }

   public static final void checkToIndex(int toIndex, int size) {
      if (toIndex > size) {
         StringBuilder message = new StringBuilder();
         message.append("toIndex (");
         message.append(toIndex);
         message.append(") is greater than size (");
         message.append(size);
         message.append(").");
         throw new IndexOutOfBoundsException(message.toString());
      }
   }

   public static final void closeQuietly(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  ExceptionUtils.addSuppressed(cause, closeException);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static rh.k1 createSession() {
      try {
         if (rh.r2_2.w == null) {
            return new rh.r2_2();
         }
         return new xb.c_2(26);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final Object delay(long timeMillis, Continuation continuation) {
      if (timeMillis <= 0L) {
         return Unit.INSTANCE;
      }
      CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(ContinuationUtils.intercepted(continuation), 1);
      cancellable.initCancellability();
      if (timeMillis < Long.MAX_VALUE) {
         Delay delay = getDispatcher(cancellable.getContext());
         delay.scheduleResumeAfterDelay(timeMillis, cancellable);
      }
      Object result = cancellable.getResult();
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   public static final Delay getDispatcher(CoroutineContext context) {
      int keyMarker = ContinuationInterceptor.b;
      CoroutineContext.Element element = context.get(ContinuationInterceptor.Key.s);
      Delay delay;
      if (element instanceof Delay) {
         delay = (Delay)element;
      } else {
         delay = null;
      }

      return delay == null ? vi.d0_2.a : delay;
   }

   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      try {
         vi.x_2 handler = (vi.x_2)context.get(vi.x_2.a_2.s);
         if (handler != null) {
            handler.L0(exception);
            return;
         }
      } catch (Throwable handlerException) {
         if (exception != handlerException) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
            ExceptionUtils.addSuppressed(wrapped, exception);
            exception = wrapped;
         }

         vi.z.a(context, exception);
         return;
      }

      vi.z.a(context, exception);
   }

   public static final boolean isActive(CoroutineContext context) {
      Job job = (Job)context.get(Job.Key.s);
      return job != null && job.isActive();
   }

   public static final boolean isStartOrAtomic(int mode) {
      boolean result;
      if (mode != 1 && mode != 2) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public static final void resumeCancellable(vi.h0_2 task, Continuation delegate, boolean undispatched) {
      Object state = task.m();
      Throwable exception = task.e(state);
      Object result;
      if (exception != null) {
         result = ResultUtils.createFailure(exception);
      } else {
         result = task.g(state);
      }

      if (undispatched) {
         aj.e_2 dispatched = (aj.e_2)delegate;
         Continuation continuation = dispatched.w;
         Object countOrElement = dispatched.y;
         CoroutineContext context = continuation.getContext();
         Object oldValue = aj.x_2.c(context, countOrElement);
         vi.t1_2 completion;
         if (oldValue != aj.x_2.a_5) {
            completion = vi.v_2.d(continuation, context, oldValue);
         } else {
            completion = null;
         }

         try {
            dispatched.w.resumeWith(result);
         } finally {
            if (completion == null || completion.n0()) {
               aj.x_2.a(context, oldValue);
            }
         }
      } else {
         delegate.resumeWith(result);
      }
   }

   public static final String formatTemporal(al.b_2 formatter, cl.e_2 temporal) {
      Intrinsics.checkNotNullParameter(temporal, "temporal");
      String formatted = formatter.a(temporal);
      Intrinsics.checkNotNullExpressionValue(formatted, "format(temporal)");
      return ti.k_2.z(formatted, ".00", "");
   }

   public static final Iterator arrayIterator(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return new bi.t_2(array);
   }

   public static final void checkActive(Job job) {
      if (!job.isActive()) {
         throw job.getCancellationException();
      }
   }

   public static final void ensureActive(CoroutineContext context) {
      int keyMarker = Job.p;
      Job job = (Job)context.get(Job.Key.s);
      if (job != null) {
         checkActive(job);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
