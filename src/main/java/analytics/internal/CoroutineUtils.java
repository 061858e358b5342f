/*
 * Static helpers for Kotlin coroutines plus a few general utilities. The coroutine helpers look up
 * the Job, ContinuationInterceptor or CoroutineExceptionHandler element of a CoroutineContext and
 * act on it, treating a missing element as a no-op or a fallback. delay builds a cancellable
 * continuation and lets the dispatcher's Delay resume it. Nothing is kept between calls, so the
 * methods can be called in any order.
 */
package analytics.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

public class CoroutineUtils {
   public static final CoroutineUtils INSTANCE = new CoroutineUtils();

   /**
    * The null argument gives the new job no parent, so cancelling some other job does not cancel
    * it.
    */
   public static CompletableJob createJob() {
      return JobKt.Job(null);
   }

   /**
    * Allocates a new Integer on every call rather than reusing cached boxes, so two results for
    * the same value are never ==.
    */
   public static final Integer boxInt(int value) {
      return new Integer(value);
   }

   /**
    * A given transform takes priority over the element's type, and its result must be a
    * CharSequence. Otherwise null or a CharSequence is appended as is, a Character as a single
    * char, and anything else through String.valueOf, so 42 becomes "42".
    */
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

   /**
    * Does nothing when the context holds no Job.
    */
   public static final void cancelJob(CoroutineContext context, CancellationException cause) {
      Job job = (Job)context.get(Job.Key);
      if (job != null) {
         job.cancel(cause);
      }
   }

   /**
    * toIndex equal to size is accepted as an exclusive end, and only the upper bound is checked;
    * toIndex 6 with size 5 throws "toIndex (6) is greater than size (5).".
    */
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

   /**
    * With no cause, a failure from close() propagates unchanged, checked exceptions included. With
    * a cause, a close() failure is attached to the cause as suppressed and swallowed, so the
    * caller goes on throwing the cause. A null closeable does nothing.
    */
   public static final void closeQuietly(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  ExceptionsKt.addSuppressed(cause, closeException);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Zero or negative times return Unit at once without suspending. Otherwise the result is the
    * COROUTINE_SUSPENDED marker, meaning the caller waits to be resumed, or Unit. Long.MAX_VALUE
    * is never scheduled, so that delay ends only through cancellation.
    */
   public static final Object delay(long timeMillis, Continuation continuation) {
      if (timeMillis <= 0L) {
         return Unit.INSTANCE;
      }
      CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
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
      CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
      Delay delay;
      if (element instanceof Delay) {
         delay = (Delay)element;
      } else {
         delay = null;
      }

      // Falls back to the library's default Delay when there is no interceptor or it does not
      // implement Delay.
      return delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
   }

   /**
    * A handler in the context takes the exception, and without one the uncaught-exception path
    * does. If the handler itself throws a different throwable, that is wrapped with the original
    * attached as suppressed; if it rethrows the same exception, the original passes on unchanged.
    */
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      try {
         CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerException) {
         if (exception != handlerException) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
            ExceptionsKt.addSuppressed(wrapped, exception);
            exception = wrapped;
         }

         CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
         return;
      }

      CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
   }

   public static final boolean isActive(CoroutineContext context) {
      Job job = (Job)context.get(Job.Key);
      // A context without a Job counts as inactive here.
      return job != null && job.isActive();
   }

   public static final boolean isStartOrAtomic(int mode) {
      boolean result;
      // True only for mode values 1 and 2; every other value, 0 included, gives false.
      if (mode != 1 && mode != 2) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public static final String formatTemporal(DateTimeFormatter formatter, TemporalAccessor temporal) {
      Intrinsics.checkNotNullParameter(temporal, "temporal");
      String formatted = formatter.format(temporal);
      Intrinsics.checkNotNullExpressionValue(formatted, "format(temporal)");
      // Removes every ".00" from the output, so "10:30.00" becomes "10:30".
      return formatted.replace(".00", "");
   }

   public static final Iterator arrayIterator(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return ArrayIteratorKt.iterator(array);
   }

   /**
    * Throws the job's own cancellation exception once the job is no longer active, whether it was
    * cancelled or has completed.
    */
   public static final void checkActive(Job job) {
      if (!job.isActive()) {
         throw job.getCancellationException();
      }
   }

   /**
    * A context with no Job passes without any check.
    */
   public static final void ensureActive(CoroutineContext context) {
      Job job = (Job)context.get(Job.Key);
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
