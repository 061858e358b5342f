/*
 * Runs after a remote-config task completes. It re-reads every remote value and parses them into
 * AppConfigData. When the result differs from the config captured at construction, it publishes an
 * AppConfigChange from old to new on the FirebaseAppConfig's configProcessor.
 */
package edu.fendatix.monashmobile.data.remoteconfig;

import app.config.AppConfigChange;
import app.config.AppConfigData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigChangeListener implements OnCompleteListener<Boolean> {
    public final FirebaseAppConfig appConfig;
    public final AppConfigData oldConfig;
    /**
     * Suppresses publishing when true; the only constructor shown sets it to false.
     */
    public final boolean silent;

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseAppConfig appConfig = this.appConfig;
        AppConfigData old = this.oldConfig;
        boolean silent = this.silent;
        // checkNotNullParameter throws NullPointerException on a null argument, so a null config
        // or old value fails before parsing.
        Intrinsics.checkNotNullParameter(appConfig, "this$0");
        Intrinsics.checkNotNullParameter(old, "$old");
        Intrinsics.checkNotNullParameter(task, "it");
        AppConfigData updated = appConfig.parseConfig(appConfig.getRemoteConfig().getAll());
        // A null parse falls back to the old config, which then compares equal and so emits
        // nothing.
        if (updated == null) {
            updated = old;
        }
        if (!Intrinsics.areEqual(updated, old)) {
            if (!silent) {
                appConfig.configProcessor.onNext(new AppConfigChange(old, updated));
            }
        }
    }

    public RemoteConfigChangeListener(FirebaseAppConfig firebaseAppConfig, AppConfigData appConfigData) {
        super();
        this.appConfig = firebaseAppConfig;
        this.oldConfig = appConfigData;
        this.silent = false;
    }
}
