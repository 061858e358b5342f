/*
 * Measures how long the current screen has been exposed and records it as an engagement event.
 * recordEngagement must run on the worker thread after initialization. Each accepted call resets
 * the start time and reschedules a one-hour DelayedRunnable that calls it again, so engagement is
 * also recorded when nothing else triggers it.
 */
package analytics.internal;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

import t6.ca_2;

public final class EngagementTimer {
   public final DelayedRunnable delayedTask;
   public final SessionTracker owner;
   public long startTime;
   public long lastEventTime;

   public EngagementTimer(SessionTracker owner) {
      this.owner = owner;
      this.delayedTask = new DelayedRunnable(this, (AnalyticsRuntime)owner.runtime, 0);
      Objects.requireNonNull(((AnalyticsRuntime)owner.runtime).clock);
      // elapsedRealtime is monotonic, so durations are not affected by wall-clock changes.
      long now = SystemClock.elapsedRealtime();
      this.lastEventTime = now;
      this.startTime = now;
   }

   public final boolean recordEngagement(boolean forceRecord, boolean skipEvent, long now) {
      this.owner.checkOnWorkerThread();
      this.owner.checkInitialized();
      ca_2.c();
      // With this flag on, the wall-clock engagement time is saved only while the runtime is
      // enabled; with it off, it is always saved.
      if (((AnalyticsRuntime)this.owner.runtime).config.getBoolean(null, Flags.engagementTimeGate)) {
         if (((AnalyticsRuntime)this.owner.runtime).isEnabled()) {
            LongPreference lastEngagement = ((AnalyticsRuntime)this.owner.runtime).storage().lastEngagementTime;
            Objects.requireNonNull(((AnalyticsRuntime)this.owner.runtime).clock);
            lastEngagement.set(System.currentTimeMillis());
         }
      } else {
         LongPreference lastEngagement = ((AnalyticsRuntime)this.owner.runtime).storage().lastEngagementTime;
         Objects.requireNonNull(((AnalyticsRuntime)this.owner.runtime).clock);
         lastEngagement.set(System.currentTimeMillis());
      }

      long duration = now - this.startTime;
      // Short exposures are dropped unless forced, and leave startTime and the scheduled task
      // untouched: startTime 5000 and now 5600 give 600 ms, so false is returned.
      if (!forceRecord && duration < 1000L) {
         ((AnalyticsRuntime)this.owner.runtime).logger().verbose.log("Screen exposed for less than 1000 ms. Event not sent. time", duration);
         return false;
      }

      // When an event is sent, the reported time is measured from the last event instead, and that
      // mark moves to now.
      if (!skipEvent) {
         duration = now - this.lastEventTime;
         this.lastEventTime = now;
      }

      ((AnalyticsRuntime)this.owner.runtime).logger().verbose.log("Recording user engagement, ms", duration);
      Bundle params = new Bundle();
      params.putLong("_et", duration);
      boolean restricted = ((AnalyticsRuntime)this.owner.runtime).config.isRestricted();
      ScreenUtils.writeToBundle(((AnalyticsRuntime)this.owner.runtime).screenTracker().getScreen(!restricted), params, true);
      if (!skipEvent) {
         ((AnalyticsRuntime)this.owner.runtime).events().logEvent("auto", "_e", params);
      }

      this.startTime = now;
      this.delayedTask.cancel();
      this.delayedTask.schedule(3600000L);
      return true;
   }
}
