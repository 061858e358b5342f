/*
 * Compares two configurations to find the features that were switched off.
 */
package app.config

import analytics.internal.DisplayFormatHelper

data class AppConfigChange(
    val old: AppConfig,
    val new: AppConfig
) {

    /**
     * Walks only the old toggles, so a feature missing from them is never reported, and one listed
     * twice appears twice.
     */
    val disabledFeatures: List<FeatureToggle.Feature>
        get() = old.featureToggles.filter { toggle ->
            DisplayFormatHelper.isFeatureEnabled(old.featureToggles, toggle.feature) &&
                !DisplayFormatHelper.isFeatureEnabled(new.featureToggles, toggle.feature)
        }.map { it.feature }
}
