package enumnames

import analytics.internal.DisplayFormatHelper.capitalizeFirst
import app.config.FeatureToggle

/**
 * This maps enum names matching their code equivalent to something string-y and friendly
 */
object EnumNameMapper : (FeatureToggle.Feature) -> String {
    override fun invoke(feature: FeatureToggle.Feature) =
        feature.name.capitalizeFirst()
}
