/*
 * Closes the splash screen when a dialog is cancelled: onCancel finishes the SplashActivity given
 * at construction.
 */
package splash;

import android.app.Activity;
import android.content.DialogInterface;

import edu.fendatix.monashmobile.presentation.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {
    public final SplashActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Activity splashActivity = this.activity;
        // Throws before finish() is reached if the stored activity is null.
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.finish();
    }

    public SplashCancelListener(final SplashActivity activity) {
        this.activity = activity;
    }
}
