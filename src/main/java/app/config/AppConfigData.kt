/*
 * Holds one concrete configuration as an immutable data class implementing AppConfig. It adds
 * search suggestions and a service desk email that the interface does not expose. Equality and
 * copy cover every constructor field, including those extras.
 */
package app.config

import java.net.URL

/**
 * Only isTaldaNorEnabled has a default, so it falls back to false when omitted; every other value
 * must be passed.
 */
data class AppConfigData(
    override val forcedAppUpgrade: ForcedAppUpgrade,
    override val featureToggles: List<FeatureToggle>,
    override val termsOfUseUrl: URL?,
    override val privacyStatementUrl: URL?,
    override val mapsAppUrl: URL?,
    val searchSuggestions: List<String>,
    override val shareAppText: String?,
    override val changePasswordUrl: URL?,
    override val monashConnectUrl: URL?,
    override val examResultsHelpUrl: URL?,
    override val readingPririRexMarksUrl: URL?,
    override val pririRexReleaseDateAccessUrl: URL?,
    override val requestOfficialPririRexUrl: URL?,
    override val reportSecurityIncidentUrl: URL?,
    override val securityServicesUrl: URL?,
    override val serviceDeskUrl: URL?,
    override val encumbranceCheckUrl: URL?,
    override val feedbackEmail: String?,
    val serviceDeskEmail: String?,
    override val myMonashUrl: URL?,
    override val eExamInstructionUrl: URL?,
    override val eExamHelpUrl: URL?,
    override val mPassHelpUrl: URL?,
    override val taldaNorHelpUrl: URL?,
    override val mPassAccountUrl: URL?,
    val calendarSyncFeatureToggle: Boolean,
    override val isTaldaNorEnabled: Boolean = false,
) : AppConfig {
    /**
     * Reads the constructor flag calendarSyncFeatureToggle, so both names always give the same
     * value.
     */
    override val isCalendarSyncFeatureToggle: Boolean
        get() = calendarSyncFeatureToggle
}
