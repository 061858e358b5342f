package edu.fendatix.monashmobile.data.remoteconfig

import android.util.Log
import android.webkit.URLUtil
import androidx.annotation.Keep
import app.callback.Callback
import cc.Gson
import app.config.AppConfigChange
import app.config.AppConfigData
import app.config.FeatureToggle
import app.config.ForcedAppUpgrade
import app.display.StringOrResource
import edu.fendatix.monashmobile.R
import extensions.isFeatureNotDisabled
import g7.Tasks
import g9.FirebaseApp
import io.reactivex.rxjava3.processors.b_2
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import yb.FirebaseRemoteConfig
import yb.FirebaseRemoteConfigSettings
import yb.FirebaseRemoteConfigValue
import yb.RemoteConfigComponent
import zb.ConfigContainer

class FirebaseAppConfig constructor(val configProcessor: b_2<AppConfigChange>) :
    Callback {

    val remoteConfig: FirebaseRemoteConfig = FirebaseApp.d().b(RemoteConfigComponent::class.java).b("firebase")

    init {
        // Reads the key/value entries of the defaults XML into a map
        val defaultsMap = hashMapOf<String, String>()
        try {
            val resources = remoteConfig.a.getResources()
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to " +
                            "set defaults from an XML."
                )
            } else {
                val xmlResourceParser: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var key: String? = null
                var value: String? = null
                var currentTag: String? = null
                var eventType: Int = xmlResourceParser.eventType
                while (eventType != 1) {
                    when (eventType) {
                        2 -> currentTag = xmlResourceParser.name
                        3 -> {
                            if (xmlResourceParser.name == "entry") {
                                if (key != null && value != null) defaultsMap[key] = value else Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                                key = null
                                value = null
                            }
                            currentTag = null
                        }
                        4 -> if (currentTag != null) when (currentTag) {
                            "key" -> {
                                key = xmlResourceParser.text
                            }
                            "value" -> {
                                value = xmlResourceParser.text
                            }
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xmlResourceParser.next()
                }
            }
        }  catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e
            )
        }catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.", e
            )
        }

        run {
            val defaultsContainer: ConfigContainer
            try {
                ConfigContainer.f
                JSONObject()
                val fetchTime = ConfigContainer.f
                val abtExperiments = JSONArray()
                val personalizationMetadata = JSONObject()
                val configs = JSONObject(defaultsMap)
                defaultsContainer = ConfigContainer(configs, fetchTime, abtExperiments, personalizationMetadata)
            } catch (je: JSONException) {
                Log.e(
                    "FirebaseRemoteConfig", "The provided defaults map could not be processed.", je
                )
                Tasks.e(null)
                return@run
            }

            remoteConfig.f.c(defaultsContainer).s { Tasks.e(null) }
        }


        remoteConfig.a()

        val remoteConfigSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        remoteConfigSettingsBuilder.a(12 * 60 * 60L)
        val remoteConfigSettings = FirebaseRemoteConfigSettings(remoteConfigSettingsBuilder)
        Tasks.c(
            remoteConfig.c, yb.b_2(remoteConfig, remoteConfigSettings)
        ).c(RemoteConfigFetchListener(this))
    }

    fun getConfig(): AppConfigData {
        return parseConfig(remoteConfig.c()) ?: RemoteConfigDefaults.defaultAppConfig
    }

    fun parseUrl(url: String?, defaultUrl: String): URL {
        return if (URLUtil.isValidUrl(url)) URL(url!!) else {
            if (url != null) il.a_2.a.d(MalformedURLException("Malformed remote URL: $url"))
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
        return featureToggles + if (defaultTypes != actualTypes) {
            val missingTypes = defaultTypes - actualTypes.toSet()
            if (unknownsCount == 1 && missingTypes.size == 1) {
                missingTypes.map { FeatureToggle(it, defaultToggles.isFeatureNotDisabled(missingTypes.first())) }
            } else defaultToggles.filter { it.feature in missingTypes }
        } else listOf()
    }

    fun toFeatureToggle(remoteFeatureToggle: RemoteFeatureToggle): FeatureToggle {
        val name = remoteFeatureToggle.name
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

    fun parseConfig(configValues: Map<String, FirebaseRemoteConfigValue>): AppConfigData? {
        if (configValues.isEmpty()) return null
        val forcedAppUpgrade = configValues["android_forced_app_upgrade"]?.c()?.let { json ->
            val type = ForcedAppUpgradeTypeToken().type
            try {
                val remoteForcedAppUpgrade: RemoteForcedAppUpgrade =
                    Gson().fromJson<RemoteForcedAppUpgrade>(json, type)
                toForcedAppUpgrade(remoteForcedAppUpgrade)
            } catch (e: Exception) {
                il.a_2.a.n(e, "Failed to parse RemoteForcedAppUpgrade json from remote config.")
                null
            }
        }  ?: RemoteConfigDefaults.defaultForcedAppUpgrade

        val featureToggles = (configValues["feature_toggles"]?.c()?.let { json ->
            val type = FeatureToggleListTypeToken().type
            try {
                val actualToggles = Gson().fromJson<List<RemoteFeatureToggle>>(json, type)
                    ?.map { toFeatureToggle(it) }
                mergeFeatureToggles(actualToggles!!)
            } catch (e: Exception) {
                il.a_2.a.n(e, "Failed to parse FeatureToggle json from remote config.")
                null
            }
        }) ?: RemoteConfigDefaults.defaultFeatureToggles

        val termsOfUseUrl = parseUrl(
            configValues["terms_of_use_url"]?.c(), "https://publicpolicydms.northbridge.example/Northbridge/documents/1909268"
        )
        val privacyUrl = parseUrl(
            configValues["privacy_statement_url"]?.c(), "https://publicpolicydms.northbridge.example/Northbridge/documents/2369660"
        )
        val mapsAppUrl = parseUrl(
            configValues["maps_app_url"]?.c(), "https://maps.mobile.northbridge.example/v2/"
        )

        val suggestions = configValues["search_suggestions"]?.c()?.let { json ->
            val type = StringListTypeToken().type
            try {
                Gson().fromJson<List<String>>(json, type)
            } catch (e: Exception) {
                il.a_2.a.n(e, "Failed to parse search suggestion json from remote config.")
                null
            }
        } ?: RemoteConfigDefaults.defaultSearchKeywords

        var shareAppText = configValues["share_app_text"]?.c()?.replace("\\n", "\n")
            ?: "Check out the new app for Northbridge University students!\n" +
                    "\n" +
                    "Download on the App Store: https://apps.apple.com/us/app/northbridge-study/idAPP_STORE_ID\n" +
                    "\n" +
                    "Get it on Google Play: https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID"

        val changePasswordUrl = parseUrl(
            configValues["change_password_url"]?.c(), "https://identity.northbridge.example/password-change"
        )
        val monashConnectUrl = parseUrl(
            configValues["monash_connect_url"]?.c(), "https://www.northbridge.example/connect"
        )
        val examResultsHelpUrl = parseUrl(
            configValues["exam_results_help_url"]?.c(), "https://www.northbridge.example/students/admin/exams/results/help"
        )

        val pririRexMarksUrl =  parseUrl(
            configValues["reading_marks_url"]?.c(), "https://www.northbridge.example/students/admin/exams/results/results-legend"
        )
        val pririRexReleaseDateAccessUrl =  parseUrl(
            configValues["results_date_access_url"]?.c(), "https://www.northbridge.example/students/admin/exams/results/dates-access"
        )
        val requestOfficialPririRexUrl =  parseUrl(
            configValues["official_academic_result_url"]?.c(), "https://www.northbridge.example/students/support/connect/official-documents/academic-transcripts"
        )
        val reportSecurityIncidentUrl = parseUrl(
            "https://www.northbridge.example/students/support/safety-and-security/concerning-behaviour/reporting", "https://www.northbridge.example/students/support/safety-and-security/concerning-behaviour/reporting"
        )
        val securityServicesUrl = parseUrl(
            "https://www.northbridge.example/students/support/safety-and-security/security", "https://www.northbridge.example/students/support/safety-and-security/security"
        )
        val serviceDeskUrl = parseUrl(
            configValues["esolutions_contact_url"]?.c(), "https://www.northbridge.example/esolutions/contact"
        )
        val encumbranceCheckUrl = parseUrl(
            configValues["encumbrance_check"]?.c(), "https://www.northbridge.example/students/support/connect/encumbrances?chatbot=open&direct=remove%encumbrance"
        )
        val feedbackMail = configValues["mobile_app_email"]?.c() ?: "esol-mobile-support-l@northbridge.example"
        val serviceDeskEmail = configValues["service_desk_email"]?.c() ?: "servicedesk@northbridge.example"
        val myMonashPortalUrl = parseUrl(
            configValues["my_monash_url"]?.c(),
            "https://my.northbridge.example"
        )
        val eExamInstructionsUrl = parseUrl(
            configValues["eexam_instructions_url"]?.c(),
            "https://www.northbridge.example/students/admin/exams/electronic-exams/about"
        )
        val eExamHelpUrl = parseUrl(
            configValues["eexam_help_url"]?.c(),
            "https://www.northbridge.example/students/admin/exams/electronic-exams/help"
        )
        val mPassHelpUrl = parseUrl(
            configValues["m_pass_help_url"]?.c(),
            "https://www.northbridge.example/students/support/connect/id-cards"
        )
        val taldaNorHelpUrl = parseUrl(
            configValues["m_pass_top_up_help_url"]?.c(),
            "https://www.northbridge.example/students/support/connect/id-cards/add-credit"
        )
        val mPassAccountUrl = parseUrl(
            configValues["m_pass_account_url"]?.c(),
            "https://northbridge-sp.transactcampus.example/eAccounts/AnonymousHome.aspx"
        )
        val enableCalendarSync = configValues["enable_calendar_sync"]?.e() ?: true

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
        )
    }

    override fun getMapsAppUrl(): URL {
        return getConfig().mapsAppUrl
    }

    override fun getPririRexMarksUrl(): URL {
        return getConfig().pririRexMarksUrl
    }

    override fun getRequestOfficialPririRexUrl(): URL {
        return getConfig().requestOfficialPririRexUrl
    }

    override fun getReportSecurityIncidentUrl(): URL {
        return getConfig().reportSecurityIncidentUrl
    }

    override fun getMyMonashUrl(): URL {
        return getConfig().myMonashUrl
    }

    override fun getPririRexReleaseDateAccessUrl(): URL {
        return getConfig().pririRexReleaseDateAccessUrl
    }

    override fun getForcedAppUpgrade(): ForcedAppUpgrade {
        return getConfig().forcedAppUpgrade
    }

    override fun isCalendarSyncFeatureToggle(): Boolean {
        return getConfig().calendarSyncFeatureToggle
    }

    override fun getEExamInstructionUrl(): URL {
        return getConfig().eExamInstructionUrl
    }

    override fun getExamResultsHelpUrl(): URL {
        return getConfig().examResultsHelpUrl
    }

    override fun getEncumbranceCheckUrl(): URL {
        return getConfig().encumbranceCheckUrl
    }

    override fun getFeatureToggles(): List<FeatureToggle> {
        return getConfig().featureToggles
    }

    override fun getShareAppText(): String {
        return getConfig().shareAppText
    }

    override fun getServiceDeskUrl(): URL {
        return getConfig().serviceDeskUrl
    }

    override fun getPrivacyStatementUrl(): URL {
        return getConfig().privacyStatementUrl
    }

    override fun getTaldaNorHelpUrl(): URL? {
        return getConfig().taldaNorHelpUrl
    }

    override fun isTaldaNorEnabled(): Boolean {
        return getConfig().isTaldaNorEnabled
    }

    override fun getMPassAccountUrl(): URL? {
        return getConfig().mPassAccountUrl
    }

    override fun getChangePasswordUrl(): URL {
        return getConfig().changePasswordUrl
    }

    override fun getFeedbackEmail(): String {
        return getConfig().feedbackEmail
    }

    override fun getSecurityServicesUrl(): URL {
        return getConfig().securityServicesUrl
    }

    override fun getMonashConnectUrl(): URL {
        return getConfig().monashConnectUrl
    }

    override fun refreshConfig() {
        val configValues = remoteConfig.c()
        val config = parseConfig(configValues) ?: RemoteConfigDefaults.defaultAppConfig
        remoteConfig.b().c(RemoteConfigChangeListener(this, config))
    }

    override fun getEExamHelpUrl(): URL {
        return getConfig().eExamHelpUrl
    }

    override fun getTermsOfUseUrl(): URL {
        return getConfig().termsOfUseUrl
    }

    override fun getMPassHelpUrl(): URL? {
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

    @Keep
    data class RemoteFeatureToggle(
        val name: String,
        val enabled: Boolean,
    )
}
