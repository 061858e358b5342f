package app.tabs

import android.net.Uri
import common.ValidationCallback
import logging.AppLogger

class CustomTabsOriginCallback : ValidationCallback() {
    override fun onRelationshipValidationResult(requestedOrigin: Uri, result: Boolean) {
        AppLogger.info("Attempted to validate relationship with $requestedOrigin. Result: $result")
        if (!result) {
            AppLogger.report(Exception("Failed to validate relationship with origin: $requestedOrigin"))
        }
    }
}
