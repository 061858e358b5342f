package util

import android.content.Context
import app.config.AppConfigProvider
import edu.fendatix.monashmobile.R

/** The app version line shown at the foot of the profile hub. */
fun formatVersion(appVersion: AppConfigProvider, context: Context): String =
    context.getString(R.string.app_version_template, appVersion.version)
