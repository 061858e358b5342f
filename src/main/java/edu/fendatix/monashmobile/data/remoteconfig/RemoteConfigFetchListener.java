/*
 * Starts a fresh remote-config fetch once some earlier task completes, using the FirebaseAppConfig
 * given to the constructor; the task's own result is not inspected.
 */
package edu.fendatix.monashmobile.data.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    public final FirebaseAppConfig appConfig;

    @Override
    public final void onComplete(Task<Void> task) {
        FirebaseAppConfig appConfig = this.appConfig;
        // checkNotNullParameter throws NullPointerException on null, so a listener built with a
        // null config fails here before any fetch starts.
        Intrinsics.checkNotNullParameter(appConfig, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // fetch with a minimum interval of zero seconds
        appConfig.getRemoteConfig().fetch(0L);
    }

    public RemoteConfigFetchListener(FirebaseAppConfig firebaseAppConfig) {
        super();
        this.appConfig = firebaseAppConfig;
    }
}
