/*
 * Describes the app configuration: feature toggles, forced-upgrade content, and optional links,
 * texts and flags. Many members are nullable, so callers must handle null before opening a link or
 * sending mail.
 */
package app.config

import java.net.URL

interface AppConfig {
    val featureToggles: List<FeatureToggle>
    val forcedAppUpgrade: ForcedAppUpgrade
    val termsOfUseUrl: URL?
    val privacyStatementUrl: URL?
    val mapsAppUrl: URL?
    val shareAppText: String?
    val changePasswordUrl: URL?
    val monashConnectUrl: URL?
    val examResultsHelpUrl: URL?
    val readingPririRexMarksUrl: URL?
    val pririRexReleaseDateAccessUrl: URL?
    val requestOfficialPririRexUrl: URL?
    val reportSecurityIncidentUrl: URL?
    val securityServicesUrl: URL?
    val serviceDeskUrl: URL?
    val encumbranceCheckUrl: URL?
    val feedbackEmail: String?
    val myMonashUrl: URL?
    val eExamInstructionUrl: URL?
    val eExamHelpUrl: URL?
    val mPassHelpUrl: URL?
    val taldaNorHelpUrl: URL?
    val mPassAccountUrl: URL?
    val isCalendarSyncFeatureToggle: Boolean
    /**
     * AppConfigData defaults this to false when it is not supplied.
     */
    val isTaldaNorEnabled: Boolean
}
