package enumnames

import analytics.internal.capitalizeFirst
import app.config.FeatureToggleConfig

/**
 * This maps enum names matching their code equivalent to something string-y and friendly
 */
object EnumNameMapper : (FeatureToggleConfig.Feature) -> String {
    override fun invoke(feature: FeatureToggleConfig.Feature) =
        capitalizeFirst(feature.name)
}
