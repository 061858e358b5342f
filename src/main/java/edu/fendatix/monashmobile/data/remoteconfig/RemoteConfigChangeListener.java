package edu.fendatix.monashmobile.data.remoteconfig;

import app.config.AppConfigChange;
import app.config.AppConfigData;

import runtime.Intrinsics;

import tasks.OnCompleteListener;
import tasks.Task;

public final class RemoteConfigChangeListener implements OnCompleteListener {
    public final FirebaseAppConfig appConfig;
    public final AppConfigData oldConfig;
    public final boolean silent;

    @Override
    public final void onComplete(Task task) {
        FirebaseAppConfig appConfig = this.appConfig;
        AppConfigData old = this.oldConfig;
        boolean silent = this.silent;
        Intrinsics.k(appConfig, "this$0");
        Intrinsics.k(old, "$old");
        Intrinsics.k(task, "it");
        AppConfigData updated = appConfig.parseConfig(appConfig.remoteConfig.c());
        if (updated == null) {
            updated = old;
        }
        if (!Intrinsics.d(updated, old)) {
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
