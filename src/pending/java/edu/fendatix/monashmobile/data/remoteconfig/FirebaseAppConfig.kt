/*
 * Sets up Remote Config during construction, in a fixed order. It reads key/value entries from the
 * defaults XML resource into a map and wraps them in a ConfigContainer handed to remoteConfig.f.
 * It then calls remoteConfig.a(), builds settings from 43200, and attaches
 * RemoteConfigFetchListener to the task that applies them. Parse and JSON failures are logged,
 * never thrown, so construction always reaches the settings step.
 */
package edu.fendatix.monashmobile.data.remoteconfig

import android.util.Log
import app.callback.Callback
import app.config.AppConfigChange
import edu.fendatix.monashmobile.R
import g7.Tasks
import g9.FirebaseApp
import io.reactivex.rxjava3.processors.b_2
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import yb.FirebaseRemoteConfig
import yb.FirebaseRemoteConfigSettings
import yb.RemoteConfigComponent
import zb.ConfigContainer

// FirebaseAppConfig's init block as the first commit holds it: Remote Config's setDefaultsAsync(R.xml...) and
// setConfigSettingsAsync(...) as R8 inlined them (the defaults XML parser, ConfigContainer, the obfuscated
// FirebaseRemoteConfig fields). The built FirebaseAppConfig (src/main/java) calls those two methods instead.
class FirebaseAppConfig constructor(val configProcessor: b_2<AppConfigChange>) :
    Callback {

    /**
     * Property initialisers run in declaration order, so this is resolved before the init block
     * that uses it.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseApp.d().b(RemoteConfigComponent::class.java).b("firebase")

    init {
        // Reads the key/value entries of the defaults XML into a map
        val defaultsMap = hashMapOf<String, String>()
        // Errors are logged and swallowed, so a broken defaults file leaves defaultsMap holding
        // the entries read before the failure.
        try {
            val resources = remoteConfig.a.getResources()
            // Without resources no defaults are read, and an empty map goes on to the container
            // step.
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
                // Each pass handles the current event, then advances with next() at the bottom;
                // the loop ends when eventType becomes 1.
                while (eventType != 1) {
                    when (eventType) {
                        // Type 2 records the element name, so the text that follows can be
                        // assigned to key or value.
                        2 -> currentTag = xmlResourceParser.name
                        // On type 3 an entry stores its pair only if both halves were seen, then
                        // clears both. An entry with a key but no value is dropped with a warning
                        // and cannot borrow the next entry's value. A repeated key overwrites the
                        // earlier value. currentTag is cleared after every element.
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
                        // Text counts only while a tag name is recorded; text under any tag other
                        // than key or value is logged and dropped.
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

        // run lets the JSON failure path leave with return@run, which skips only the defaults
        // write; the settings code below still runs.
        run {
            val defaultsContainer: ConfigContainer
            try {
                ConfigContainer.f
                JSONObject()
                // Experiments and personalization metadata start empty and the fetch time is
                // ConfigContainer.f; only configs carries the XML defaults.
                val fetchTime = ConfigContainer.f
                val abtExperiments = JSONArray()
                val personalizationMetadata = JSONObject()
                val configs = JSONObject(defaultsMap)
                defaultsContainer = ConfigContainer(configs, fetchTime, abtExperiments, personalizationMetadata)
            } catch (je: JSONException) {
                // A JSONException from building the container is logged, and the block ends
                // without handing any defaults to remoteConfig.f.
                Log.e(
                    "FirebaseRemoteConfig", "The provided defaults map could not be processed.", je
                )
                Tasks.e(null)
                return@run
            }

            // The container reaches remoteConfig.f.c before the settings step is set up below, and
            // s chains a callback that returns Tasks.e(null).
            remoteConfig.f.c(defaultsContainer).s { Tasks.e(null) }
        }


        remoteConfig.a()

        val remoteConfigSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // The builder receives 43200, which is 12 * 60 * 60.
        remoteConfigSettingsBuilder.a(12 * 60 * 60L)
        val remoteConfigSettings = FirebaseRemoteConfigSettings(remoteConfigSettingsBuilder)
        // The settings task is built by yb.b_2 from remoteConfig and the settings and runs on
        // remoteConfig.c; the listener receives this FirebaseAppConfig.
        Tasks.c(
            remoteConfig.c, yb.b_2(remoteConfig, remoteConfigSettings)
        ).c(RemoteConfigFetchListener(this))
    }
}
