/*
 * Pairs one feature with an on or off flag; UNKNOWN is a separate Feature value beside the named
 * ones.
 */
package app.config

data class FeatureToggle(
    val feature: Feature,
    val enabled: Boolean
) {

    enum class Feature {
        SETTINGS,
        TIMETABLE_TAB,
        DAYS_VIEW,
        MAPS_TAB,
        NEWS_TAB,
        DARK_MODE,
        TIMETABLE_EVENT_DETAILS,
        TIMETABLE_SEARCH,
        TIMETABLE_WEEK,
        FEEDBACK_TAB,
        UNKNOWN
    }
}
