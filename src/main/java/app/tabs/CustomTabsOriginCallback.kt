/*
 * Logs each relationship validation result from Custom Tabs and reports failed validations as
 * exceptions.
 */
package app.tabs

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import logging.AppLogger

class CustomTabsOriginCallback : CustomTabsCallback() {
    override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?) {
        AppLogger.info("Attempted to validate relationship with $requestedOrigin. Result: $result")
        // Only a false result is reported, while successful checks are just logged.
        if (!result) {
            AppLogger.report(Exception("Failed to validate relationship with origin: $requestedOrigin"))
        }
    }
}
