/*
 * Runs one of two deferred jobs, chosen by taskType. Code 0 treats the target as an engagement
 * timer and records engagement and exposure time, while any other code treats the target as an
 * upload trigger and starts an upload.
 */
package analytics.internal;

import android.os.SystemClock;

import java.util.Objects;

public final class DelayedRunnable extends ScheduledRunnable {
   public final Object target;
   public final int taskType;

   public DelayedRunnable(Object target, ContextProvider provider, int taskType) {
      super(provider);
      this.taskType = taskType;
      this.target = target;
   }

   @Override
   public final void runTask() {
      // The target is cast by taskType alone, so a target of the wrong class for its code throws
      // ClassCastException.
      switch(this.taskType) {
      case 0: {
         EngagementTimer timer = (EngagementTimer)this.target;
         timer.owner.checkOnWorkerThread();
         // The clock is only null-checked, and timestamps come from SystemClock.elapsedRealtime,
         // which counts from boot, including deep sleep.
         Objects.requireNonNull(((AnalyticsRuntime)timer.owner.runtime).clock);
         timer.recordEngagement(false, false, SystemClock.elapsedRealtime());
         ExposureTracker tracker = ((AnalyticsRuntime)timer.owner.runtime).exposureTracker();
         Objects.requireNonNull(((AnalyticsRuntime)timer.owner.runtime).clock);
         tracker.recordTime(SystemClock.elapsedRealtime());
         return;
      }
      default:
         ((UploadTrigger)this.target).checkReady();
         ((AnalyticsRuntime)((UploadTrigger)this.target).runtime).logger().verbose.log("Starting upload from DelayedRunnable");
         ((UploadTrigger)this.target).scheduler.startUpload();
         return;
      }
   }
}
