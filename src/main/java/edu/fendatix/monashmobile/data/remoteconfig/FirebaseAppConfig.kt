package edu.fendatix.monashmobile.data.remoteconfig

import android.webkit.URLUtil
import androidx.annotation.Keep
import app.callback.Callback
import analytics.internal.DisplayFormatHelper
import com.google.gson.Gson
import app.config.AppConfigChange
import app.config.AppConfigData
import app.config.FeatureToggle
import app.config.ForcedAppUpgrade
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.rxjava3.processors.PublishProcessor
import java.net.MalformedURLException
import java.net.URL
import logging.AppLogger

class FirebaseAppConfig constructor(@JvmField val configProcessor: PublishProcessor<AppConfigChange>) :
    Callback {

    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // The XML defaults are applied asynchronously. Until they land, remoteConfig.all can be
        // empty, and getConfig then returns defaultAppConfig.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // 12 * 60 * 60 = 43200 seconds. Fetches within 12 hours of the last one are served from
        // the cached values.
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(12 * 60 * 60L)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
            .addOnCompleteListener(RemoteConfigFetchListener(this))
    }

    fun getConfig(): AppConfigData {
        return parseConfig(remoteConfig.all) ?: RemoteConfigDefaults.defaultAppConfig
    }

    fun parseUrl(url: String?, defaultUrl: String): URL {
        // URLUtil.isValidUrl returns false for null, so url is non-null whenever the first branch
        // runs.
        return if (URLUtil.isValidUrl(url)) URL(url!!) else {
            // A missing key (null) falls back silently; only a present but invalid value is
            // logged.
            if (url != null) AppLogger.error(MalformedURLException("Malformed remote URL: $url"))
            // defaultUrl must itself be well-formed, or URL throws MalformedURLException to the
            // caller.
            URL(defaultUrl)
        }
    }

    // Adds the default toggles of features that the remote list lacks
    fun mergeFeatureToggles(featureToggles: List<FeatureToggle>): List<FeatureToggle> {
        val unknownFeature = FeatureToggle.Feature.UNKNOWN
        val defaultToggles = RemoteConfigDefaults.defaultFeatureToggles
        val defaultTypes = defaultToggles.map { it.feature }
        val actualTypes = featureToggles.map { it.feature }.filter { it != unknownFeature }
        val unknownsCount = featureToggles.map { it.feature }.filter { it == unknownFeature }.size
        // This is an ordered list comparison. The same features in a different order still enter
        // the branch, but missingTypes is then empty and nothing is added.
        return featureToggles + if (defaultTypes != actualTypes) {
            // Subtracting a set removes every occurrence, so duplicate defaults of a present
            // feature are all dropped.
            val missingTypes = defaultTypes - actualTypes.toSet()
            if (unknownsCount == 1 && missingTypes.size == 1) {
                missingTypes.map { FeatureToggle(it, DisplayFormatHelper.isFeatureEnabled(defaultToggles, missingTypes.first())) }
            } else defaultToggles.filter { it.feature in missingTypes }
        } else listOf()
    }

    fun toFeatureToggle(remoteFeatureToggle: RemoteFeatureToggle): FeatureToggle {
        val name = remoteFeatureToggle.name
        // A feature matches only when its lowercased enum name equals the remote name exactly. A
        // remote name with any uppercase letter or extra spaces becomes UNKNOWN.
        val feature = FeatureToggle.Feature.values().firstOrNull { it.name.lowercase() == name }
            ?: FeatureToggle.Feature.UNKNOWN
        return FeatureToggle(feature, remoteFeatureToggle.enabled)
    }

    fun toForcedAppUpgrade(appUpgrade: RemoteForcedAppUpgrade): ForcedAppUpgrade {
        return ForcedAppUpgrade(
            StringOrResource(appUpgrade.title),
            StringOrResource(appUpgrade.message),
            StringOrResource(appUpgrade.label),
            StringOrResource(appUpgrade.errorMessage),
            appUpgrade.url,
            appUpgrade.targetPackage
        )
    }

    /**
     * Returns null only for an empty map, and callers then use
     * RemoteConfigDefaults.defaultAppConfig. Each key below falls back on its own, so one missing
     * or bad value never discards the rest.
     */
    fun parseConfig(configValues: Map<String, FirebaseRemoteConfigValue>): AppConfigData? {
        if (configValues.isEmpty()) return null
        val forcedAppUpgrade = configValues["android_forced_app_upgrade"]?.asString()?.let { json ->
            val type = ForcedAppUpgradeTypeToken().type
            try {
                val remoteForcedAppUpgrade: RemoteForcedAppUpgrade =
                    Gson().fromJson<RemoteForcedAppUpgrade>(json, type)
                toForcedAppUpgrade(remoteForcedAppUpgrade)
            } catch (e: Exception) {
                AppLogger.warn(e, "Failed to parse RemoteForcedAppUpgrade json from remote config.")
                null
            }
        }  ?: RemoteConfigDefaults.defaultForcedAppUpgrade

        val featureToggles = (configValues["feature_toggles"]?.asString()?.let { json ->
            val type = FeatureToggleListTypeToken().type
            try {
                val actualToggles = Gson().fromJson<List<RemoteFeatureToggle>>(json, type)
                    ?.map { toFeatureToggle(it) }
                // Gson returns null for a JSON literal null or empty input. The !! then throws
                // inside the try, so the list falls back to the defaults instead of being empty.
                mergeFeatureToggles(actualToggles!!)
            } catch (e: Exception) {
                AppLogger.warn(e, "Failed to parse FeatureToggle json from remote config.")
                null
            }
        }) ?: RemoteConfigDefaults.defaultFeatureToggles

        val termsOfUseUrl = parseUrl(
            configValues["terms_of_use_url"]?.asString(), "https://publicpolicydms.northbridge.example/Northbridge/documents/1909268"
        )
        val privacyUrl = parseUrl(
            configValues["privacy_statement_url"]?.asString(), "https://publicpolicydms.northbridge.example/Northbridge/documents/2369660"
        )
        val mapsAppUrl = parseUrl(
            configValues["maps_app_url"]?.asString(), "https://maps.mobile.northbridge.example/v2/"
        )

        val suggestions = configValues["search_suggestions"]?.asString()?.let { json ->
            val type = StringListTypeToken().type
            try {
                // A null result from Gson also reaches the elvis below and yields the default
                // keywords.
                Gson().fromJson<List<String>>(json, type)
            } catch (e: Exception) {
                AppLogger.warn(e, "Failed to parse search suggestion json from remote config.")
                null
            }
        } ?: RemoteConfigDefaults.defaultSearchKeywords

        // The remote value holds literal backslash-n pairs, which are turned into real line breaks
        // here.
        var shareAppText = configValues["share_app_text"]?.asString()?.replace("\\n", "\n")
            ?: "Check out the new app for Northbridge University students!\n" +
                    "\n" +
                    "Download on the App Store: https://apps.apple.com/us/app/northbridge-study/idAPP_STORE_ID\n" +
                    "\n" +
                    "Get it on Google Play: https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID"

        val changePasswordUrl = parseUrl(
            configValues["change_password_url"]?.asString(), "https://identity.northbridge.example/password-change"
        )
        val monashConnectUrl = parseUrl(
            configValues["monash_connect_url"]?.asString(), "https://www.northbridge.example/connect"
        )
        val examResultsHelpUrl = parseUrl(
            configValues["exam_results_help_url"]?.asString(), "https://www.northbridge.example/students/admin/exams/results/help"
        )

        val pririRexMarksUrl =  parseUrl(
            configValues["reading_marks_url"]?.asString(), "https://www.northbridge.example/students/admin/exams/results/results-legend"
        )
        val pririRexReleaseDateAccessUrl =  parseUrl(
            configValues["results_date_access_url"]?.asString(), "https://www.northbridge.example/students/admin/exams/results/dates-access"
        )
        val requestOfficialPririRexUrl =  parseUrl(
            configValues["official_academic_result_url"]?.asString(), "https://www.northbridge.example/students/support/connect/official-documents/academic-transcripts"
        )
        // This URL and the one below are not read from remote config. Both arguments are the same
        // literal.
        val reportSecurityIncidentUrl = parseUrl(
            "https://www.northbridge.example/students/support/safety-and-security/concerning-behaviour/reporting", "https://www.northbridge.example/students/support/safety-and-security/concerning-behaviour/reporting"
        )
        val securityServicesUrl = parseUrl(
            "https://www.northbridge.example/students/support/safety-and-security/security", "https://www.northbridge.example/students/support/safety-and-security/security"
        )
        val serviceDeskUrl = parseUrl(
            configValues["esolutions_contact_url"]?.asString(), "https://www.northbridge.example/esolutions/contact"
        )
        val encumbranceCheckUrl = parseUrl(
            configValues["encumbrance_check"]?.asString(), "https://www.northbridge.example/students/support/connect/encumbrances?chatbot=open&direct=remove%encumbrance"
        )
        val feedbackMail = configValues["mobile_app_email"]?.asString() ?: "esol-mobile-support-l@northbridge.example"
        val serviceDeskEmail = configValues["service_desk_email"]?.asString() ?: "servicedesk@northbridge.example"
        val myMonashPortalUrl = parseUrl(
            configValues["my_monash_url"]?.asString(),
            "https://my.northbridge.example"
        )
        val eExamInstructionsUrl = parseUrl(
            configValues["eexam_instructions_url"]?.asString(),
            "https://www.northbridge.example/students/admin/exams/electronic-exams/about"
        )
        val eExamHelpUrl = parseUrl(
            configValues["eexam_help_url"]?.asString(),
            "https://www.northbridge.example/students/admin/exams/electronic-exams/help"
        )
        val mPassHelpUrl = parseUrl(
            configValues["m_pass_help_url"]?.asString(),
            "https://www.northbridge.example/students/support/connect/id-cards"
        )
        val taldaNorHelpUrl = parseUrl(
            configValues["m_pass_top_up_help_url"]?.asString(),
            "https://www.northbridge.example/students/support/connect/id-cards/add-credit"
        )
        val mPassAccountUrl = parseUrl(
            configValues["m_pass_account_url"]?.asString(),
            "https://northbridge-sp.transactcampus.example/eAccounts/AnonymousHome.aspx"
        )
        // These defaults apply only when the key is absent.
        val enableCalendarSync = configValues["enable_calendar_sync"]?.asBoolean() ?: true
        val mPassTopUpEnabled = configValues["m_pass_top_up_enabled"]?.asBoolean() ?: false

        return AppConfigData(
            forcedAppUpgrade,
            featureToggles,
            termsOfUseUrl,
            privacyUrl,
            mapsAppUrl,
            suggestions,
            shareAppText,
            changePasswordUrl,
            monashConnectUrl,
            examResultsHelpUrl,
            pririRexMarksUrl,
            pririRexReleaseDateAccessUrl,
            requestOfficialPririRexUrl,
            reportSecurityIncidentUrl,
            securityServicesUrl,
            serviceDeskUrl,
            encumbranceCheckUrl,
            feedbackMail,
            serviceDeskEmail,
            myMonashPortalUrl,
            eExamInstructionsUrl,
            eExamHelpUrl,
            mPassHelpUrl,
            taldaNorHelpUrl,
            mPassAccountUrl,
            enableCalendarSync,
            mPassTopUpEnabled,
        )
    }

    /**
     * Each getter below calls getConfig, which re-parses every key, including the Gson JSON, on
     * every access.
     */
    override val mapsAppUrl: URL?
        get() {
            return getConfig().mapsAppUrl
        }

    override val readingPririRexMarksUrl: URL?
        get() {
            return getConfig().readingPririRexMarksUrl
        }

    override val requestOfficialPririRexUrl: URL?
        get() {
            return getConfig().requestOfficialPririRexUrl
        }

    override val reportSecurityIncidentUrl: URL?
        get() {
            return getConfig().reportSecurityIncidentUrl
        }

    override val myMonashUrl: URL?
        get() {
            return getConfig().myMonashUrl
        }

    override val pririRexReleaseDateAccessUrl: URL?
        get() {
            return getConfig().pririRexReleaseDateAccessUrl
        }

    override val forcedAppUpgrade: ForcedAppUpgrade
        get() {
            return getConfig().forcedAppUpgrade
        }

    override val isCalendarSyncFeatureToggle: Boolean
        get() {
            return getConfig().calendarSyncFeatureToggle
        }

    override val eExamInstructionUrl: URL?
        get() {
            return getConfig().eExamInstructionUrl
        }

    override val examResultsHelpUrl: URL?
        get() {
            return getConfig().examResultsHelpUrl
        }

    override val encumbranceCheckUrl: URL?
        get() {
            return getConfig().encumbranceCheckUrl
        }

    override val featureToggles: List<FeatureToggle>
        get() {
            return getConfig().featureToggles
        }

    override val shareAppText: String?
        get() {
            return getConfig().shareAppText
        }

    override val serviceDeskUrl: URL?
        get() {
            return getConfig().serviceDeskUrl
        }

    override val privacyStatementUrl: URL?
        get() {
            return getConfig().privacyStatementUrl
        }

    override val taldaNorHelpUrl: URL?
        get() {
            return getConfig().taldaNorHelpUrl
        }

    override val isTaldaNorEnabled: Boolean
        get() {
            return getConfig().isTaldaNorEnabled
        }

    override val mPassAccountUrl: URL?
        get() {
            return getConfig().mPassAccountUrl
        }

    override val changePasswordUrl: URL?
        get() {
            return getConfig().changePasswordUrl
        }

    override val feedbackEmail: String?
        get() {
            return getConfig().feedbackEmail
        }

    override val securityServicesUrl: URL?
        get() {
            return getConfig().securityServicesUrl
        }

    override val monashConnectUrl: URL?
        get() {
            return getConfig().monashConnectUrl
        }

    override fun refreshConfig() {
        // This snapshot is taken before fetchAndActivate, so the listener receives the values as
        // they were before the new ones are activated.
        val configValues = remoteConfig.all
        val config = parseConfig(configValues) ?: RemoteConfigDefaults.defaultAppConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigChangeListener(this, config))
    }

    override val eExamHelpUrl: URL?
        get() {
            return getConfig().eExamHelpUrl
        }

    override val termsOfUseUrl: URL?
        get() {
            return getConfig().termsOfUseUrl
        }

    override val mPassHelpUrl: URL?
        get() {
            return getConfig().mPassHelpUrl
        }

    @Keep
    data class RemoteForcedAppUpgrade(
        val title: String,
        val message: String,
        val label: String,
        val errorMessage: String,
        val url: String,
        val targetPackage: String
    )

    /**
     * The name field is matched against lowercased FeatureToggle.Feature names in toFeatureToggle.
     */
    @Keep
    data class RemoteFeatureToggle(
        val name: String,
        val enabled: Boolean,
    )
}
