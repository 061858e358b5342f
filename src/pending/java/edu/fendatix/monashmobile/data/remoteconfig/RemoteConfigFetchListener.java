package edu.fendatix.monashmobile.data.remoteconfig;

import callbacks.SuccessCallbacks;

import fetch.FetchContinuation;

import runtime.Intrinsics;

import tasks.OnCompleteListener;
import tasks.Task;

// RemoteConfigFetchListener.onComplete as the first commit holds it: FirebaseRemoteConfig.fetch(0L) as R8 inlined it
// (the private ConfigFetchHandler, a FetchContinuation), set aside. The built listener (src/main/java) calls fetch(0L).
public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final FirebaseAppConfig appConfig;

    /**
     * Holds the app config whose remote config is fetched again on each completion.
     */
    public RemoteConfigFetchListener(FirebaseAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Starts a new fetch whenever a task completes, whether it succeeded or failed; the task's
     * result is never read.
     */
    @Override
    public final void onComplete(Task task) {
        FirebaseAppConfig appConfig = this.appConfig;
        Intrinsics.k(appConfig, "this$0");
        Intrinsics.k(task, "it");
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler remoteConfigImpl = appConfig.remoteConfig.g;
        // fetch with a minimum interval of zero seconds
        remoteConfigImpl.e.b().l(remoteConfigImpl.c, new FetchContinuation(remoteConfigImpl, 0L)).s(SuccessCallbacks.ON_FETCH_SUCCESS);
    }
}
