/*
 * Captures the application context and, when a config is supplied, copies its app identity,
 * install time and collection flags into mutable fields.
 */
package analytics.internal;

import android.content.Context;
import android.os.BaseBundle;

import java.util.Objects;

import measurement.RemoteConfig;

public final class AppSettings {

    public final Context context;
    public final Long creationTime;
    public String appId;
    public String appInstanceId;
    public String appName;
    public String appVersion;
    public long installTime;
    public Boolean defaultCollectionEnabled;
    public RemoteConfig config;
    public boolean collectionEnabled = true;

    /**
     * Without a config, every copied field keeps its default: null strings, zero install time,
     * collection enabled true and no default-collection value. Only a non-null extras bundle sets
     * defaultCollectionEnabled, which reads true when the key is absent.
     */
    public AppSettings(Context context, RemoteConfig config, Long creationTime) {
        Objects.requireNonNull(context, "null reference");
        Context applicationContext = context.getApplicationContext();
        a6.q_2.i(applicationContext);
        this.context = applicationContext;
        this.creationTime = creationTime;
        if (config != null) {
            this.config = config;
            this.appId = config.appId;
            this.appVersion = config.appVersion;
            this.appName = config.appName;
            this.collectionEnabled = config.collectionEnabled;
            this.installTime = config.installTime;
            this.appInstanceId = config.appInstanceId;
            BaseBundle baseBundle = config.extras;
            if (baseBundle != null) {
                Boolean value = baseBundle.getBoolean("dataCollectionDefaultEnabled", true);
                this.defaultCollectionEnabled = value;
            }
        }
    }
}
