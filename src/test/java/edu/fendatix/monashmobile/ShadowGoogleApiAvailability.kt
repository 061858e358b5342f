package edu.fendatix.monashmobile

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Play services under Robolectric (the host has no Play services APK): the availability
 * check answers [availability], which a test may set.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = availability

    /**
     * Both overloads answer the same, so the outcome doesn't depend on which one the app calls.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = availability

    companion object {
        @JvmStatic
        var availability = ConnectionResult.SUCCESS
    }
}
