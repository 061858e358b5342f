/*
 * Holds built-in fallback values for the app's remote configuration. These are a forced-upgrade
 * prompt built from string resources, a fixed set of feature switches, default search keywords,
 * and one AppConfigData that bundles them with links, support e-mail addresses, share text and a
 * final flag. As a Kotlin object, every value is built once on first access and then shared.
 * defaultAppConfig reads the three vals above it, so they must stay declared first: object
 * properties initialise top to bottom, and a later declaration would still be null when read.
 */
package edu.fendatix.monashmobile.data.remoteconfig

import app.config.AppConfigData
import app.config.FeatureToggle
import app.config.ForcedAppUpgrade
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import java.net.URL

/**
 * Only the values are held here; callers read them directly and nothing is changed at run time.
 */
object RemoteConfigDefaults {
    /**
     * The first four arguments are the title, message, button label and button error texts, passed
     * as resource ids so they are resolved against the current locale when shown. They are
     * followed by a store URL string and "com.android.vending", the package name of the Google
     * Play Store app.
     */
    val defaultForcedAppUpgrade: ForcedAppUpgrade =
        ForcedAppUpgrade(
            StringOrResource(R.string.default_forced_app_upgrade_title),
            StringOrResource(R.string.default_forced_app_upgrade_message),
            StringOrResource(R.string.default_forced_app_upgrade_button_label),
            StringOrResource(R.string.default_forced_app_upgrade_button_error_message),
            "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME",
            "com.android.vending",
        )

    /**
     * Nine entries, one per listed feature: six start enabled, and DAYS_VIEW, MAPS_TAB and
     * TIMETABLE_WEEK start disabled. Changing a flag here only changes behaviour before a remote
     * value is applied.
     */
    val defaultFeatureToggles: List<FeatureToggle> = listOf(
        FeatureToggle(FeatureToggle.Feature.SETTINGS, true),
        FeatureToggle(FeatureToggle.Feature.TIMETABLE_TAB, true),
        FeatureToggle(FeatureToggle.Feature.DAYS_VIEW, false),
        FeatureToggle(FeatureToggle.Feature.MAPS_TAB, false),
        FeatureToggle(FeatureToggle.Feature.NEWS_TAB, true),
        FeatureToggle(FeatureToggle.Feature.TIMETABLE_EVENT_DETAILS, true),
        FeatureToggle(FeatureToggle.Feature.DARK_MODE, true),
        FeatureToggle(FeatureToggle.Feature.TIMETABLE_SEARCH, true),
        FeatureToggle(FeatureToggle.Feature.TIMETABLE_WEEK, false),
    )

    /**
     * Two lowercase phrases passed to AppConfigData as its search keyword list.
     */
    val defaultSearchKeywords: List<String> = listOf(
        "exam",
        "important date",
    )

    // Used until a remote configuration has been fetched.
    val defaultAppConfig: AppConfigData =
        AppConfigData(
            defaultForcedAppUpgrade,
            defaultFeatureToggles,
            URL("https://publicpolicydms.northgate.example/Northgate/documents/1909268"),
            URL("https://publicpolicydms.northgate.example/Northgate/documents/2369660"),
            URL("https://maps.mobile.northgate.example/v2/"),
            defaultSearchKeywords,
            "Check out the new app for Northgate College students!\n\nDownload on the App Store: https://apps.apple.com/us/app/northgate-app/idYOUR_APP_STORE_ID\n\nGet it on Google Play: https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME",
            URL("https://identity.northgate.example/password-change"),
            URL("https://www.northgate.example/connect"),
            URL("https://www.northgate.example/students/admin/exams/results/help"),
            URL("https://www.northgate.example/students/admin/exams/results/results-legend"),
            URL("https://www.northgate.example/students/admin/exams/results/dates-access"),
            URL("https://www.northgate.example/students/support/connect/official-documents/academic-transcripts"),
            URL("https://www.northgate.example/students/support/safety-and-security/concerning-behaviour/reporting"),
            URL("https://www.northgate.example/students/support/safety-and-security/security"),
            URL("https://www.northgate.example/it-services/contact"),
            URL("https://www.northgate.example/students/support/connect/encumbrances?chatbot=open&direct=remove%encumbrance"),
            "mobile-support@northgate.example",
            "servicedesk@northgate.example",
            URL("https://my.northgate.example"),
            URL("https://www.northgate.example/students/admin/exams/electronic-exams/about"),
            URL("https://www.northgate.example/students/admin/exams/electronic-exams/help"),
            URL("https://www.northgate.example/students/support/connect/id-cards"),
            URL("https://www.northgate.example/students/support/connect/id-cards/add-credit"),
            URL("https://northgate-sp.transactcampus.example/eAccounts/AnonymousHome.aspx"),
            true,
        )
}
