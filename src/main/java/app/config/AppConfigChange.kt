package app.config

import analytics.internal.DisplayFormatHelper

data class AppConfigChange(
    val old: AppConfig,
    val new: AppConfig
) {

    val enabledFeatures: List<FeatureToggle.Feature>
        get() = old.featureToggles.filter { toggle ->
            DisplayFormatHelper.isFeatureNotDisabled(old.featureToggles, toggle.feature) &&
                !DisplayFormatHelper.isFeatureNotDisabled(new.featureToggles, toggle.feature)
        }.map { it.feature }
}
