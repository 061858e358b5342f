package edu.fendatix.monashmobile.data.remoteconfig;

import callbacks.SuccessCallbacks;

import fetch.FetchContinuation;

import runtime.Intrinsics;

import tasks.OnCompleteListener;
import tasks.Task;

public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final FirebaseAppConfig appConfig;

    @Override
    public final void onComplete(Task task) {
        FirebaseAppConfig appConfig = this.appConfig;
        Intrinsics.k(appConfig, "this$0");
        Intrinsics.k(task, "it");
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler remoteConfigImpl = appConfig.remoteConfig.g;
        // fetch with a minimum interval of zero seconds
        remoteConfigImpl.e.b().l(remoteConfigImpl.c, new FetchContinuation(remoteConfigImpl, 0L)).s(SuccessCallbacks.ON_FETCH_SUCCESS);
    }

    public RemoteConfigFetchListener(FirebaseAppConfig firebaseAppConfig) {
        super();
        this.appConfig = firebaseAppConfig;
    }
}
