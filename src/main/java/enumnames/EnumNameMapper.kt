package enumnames

import analytics.internal.DisplayFormatHelper.capitalizeFirst
import app.config.FeatureToggle as FeatureToggleConfig

/**
 * This maps enum names matching their code equivalent to something string-y and friendly
 */
object EnumNameMapper : (FeatureToggleConfig.Feature) -> String {
    /**
     * Derived from the declared constant name, so renaming a constant changes this text.
     */
    override fun invoke(feature: FeatureToggleConfig.Feature) =
        feature.name.capitalizeFirst()
}
