/*
 * Writes one formatted diagnostic message into persisted preferences as a sampled error entry. It
 * lazily works out a process marker and a version code and caches both on the shared
 * DiagnosticLog. It then builds a prefixed string capped at 1024 characters. A single preferences
 * slot holds one message and a count; each new message replaces the stored one with falling
 * probability, so every message seen has an equal chance of being the one kept. Nothing is stored
 * when the persisted config is uninitialized or has no sample slot.
 */
package analytics.internal;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.Objects;

import process.ProcessUtils;

public final class LogRunnable implements Runnable {
    public final DiagnosticLog logger;
    public final int levelIndex;
    public final String message;
    public final Object payloadA;
    public final Object payloadB;
    public final Object payloadC;

    public LogRunnable(DiagnosticLog diagnosticLog, int i, String str, Object obj, Object obj2, Object obj3) {
        this.logger = diagnosticLog;
        this.levelIndex = i;
        this.message = str;
        this.payloadA = obj;
        this.payloadB = obj2;
        this.payloadC = obj3;
    }

    @Override
    public final void run() {
        PersistedConfig config = ((MeasurementApp) this.logger.app).getPersistedConfig();
        if (config.isInitialized()) {
            // 'C' marks the main process, 'c' any other process
            char c = 'C';
            // A processMarker of 0 means it is not yet computed; after the first run the cached
            // 'C' or 'c' is reused.
            if (this.logger.processMarker == 0) {
                AppSettings services = ((MeasurementApp) this.logger.app).settings;
                if (services.isMainProcess == null) {
                    // Double-checked locking on the settings object, so only one thread resolves
                    // isMainProcess and later runs reuse the cached Boolean.
                    synchronized (services) {
                        if (services.isMainProcess == null) {
                            ApplicationInfo applicationInfo = ((MeasurementApp) services.app).context.getApplicationInfo();
                            String currentProcess = ProcessUtils.getProcessName();
                            if (applicationInfo != null) {
                                String str = applicationInfo.processName;
                                // The main process is the one whose name equals the application's
                                // declared process name; a null declared name gives false.
                                services.isMainProcess = Boolean.valueOf(str != null && str.equals(currentProcess));
                            }
                            // Falls back to true when application info was unavailable, so the
                            // marker defaults to 'C'.
                            if (services.isMainProcess == null) {
                                services.isMainProcess = Boolean.TRUE;
                                ((MeasurementApp) services.app).getLog().warningLog.log("My process not in the list of running processes");
                            }
                        }
                    }
                }
                if (services.isMainProcess.booleanValue()) {
                    DiagnosticLog diagnosticLog = this.logger;
                    Objects.requireNonNull((MeasurementApp) diagnosticLog.app);
                } else {
                    DiagnosticLog diagnosticLog = this.logger;
                    Objects.requireNonNull((MeasurementApp) diagnosticLog.app);
                    c = 'c';
                }
                this.logger.processMarker = c;
            }
            DiagnosticLog currentLog = this.logger;
            // A negative versionCode means unset; it is then cached as 64000.
            if (currentLog.versionCode < 0) {
                ((MeasurementApp) currentLog.app).settings.getClientVersion();
                this.logger.versionCode = 64000;
            }
            // levelIndex must lie in 0..8, or charAt throws.
            char charAt = "01VDIWEA?".charAt(this.levelIndex);
            char c2 = this.logger.processMarker;
            long j = this.logger.versionCode;
            String formatted = DiagnosticLog.formatMessage(true, this.message, this.payloadA, this.payloadB, this.payloadC);
            // Layout is "2", the level character, the marker, the version, ":" and the text; for
            // example level character L, marker 'C', version 64000 and text "m" give "2LC64000:m".
            StringBuilder sb = new StringBuilder("2");
            sb.append(charAt);
            sb.append(c2);
            sb.append(j);
            sb.append(":");
            sb.append(formatted);
            String sb2 = sb.toString();
            if (sb2.length() > 1024) {
                sb2 = sb2.substring(0, 1024);
            }
            FooterView footerView = config.errorSample;
            if (footerView != null) {
                footerView.config.checkThread();
                // A zero stored timestamp means the slot was never started, so it is reset before
                // the first entry.
                if (footerView.config.getPreferences().getLong(footerView.timestampKey, 0) == 0) {
                    footerView.resetTimestamp();
                }
                if (sb2 == null) {
                    sb2 = "";
                }
                long j3 = footerView.config.getPreferences().getLong(footerView.countKey, 0);
                // When the stored count is zero or less, the message is always kept and the count
                // becomes 1.
                if (j3 <= 0) {
                    SharedPreferences.Editor edit = footerView.config.getPreferences().edit();
                    edit.putString(footerView.valueKey, sb2);
                    edit.putLong(footerView.countKey, 1);
                    edit.apply();
                    return;
                }
                // Keep this message with probability 1 / (count + 1)
                long nextLong = ((MeasurementApp) footerView.config.app).getUtils().getRandom().nextLong();
                long j4 = j3 + 1;
                long j5 = Long.MAX_VALUE / j4;
                SharedPreferences.Editor edit2 = footerView.config.getPreferences().edit();
                // Masking clears the sign bit, so the random value lies in 0..Long.MAX_VALUE.
                // Example: with a stored count of 3 the threshold is Long.MAX_VALUE / 4, so about
                // one message in four replaces the stored one, and the count becomes 4 either way.
                if ((nextLong & Long.MAX_VALUE) < j5) {
                    edit2.putString(footerView.valueKey, sb2);
                }
                edit2.putLong(footerView.countKey, j4);
                edit2.apply();
                return;
            }
            return;
        }
        // Priority 6 is Log.ERROR; only the platform log receives this notice.
        Log.println(6, this.logger.getTag(), "Persisted config not initialized. Not logging error/warn");
    }
}
