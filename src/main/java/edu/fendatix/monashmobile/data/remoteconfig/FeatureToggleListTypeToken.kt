/*
 * Gives Gson the full generic type of a remote feature-toggle list, which erasure would otherwise
 * lose.
 */
package edu.fendatix.monashmobile.data.remoteconfig

import com.google.gson.reflect.TypeToken

class FeatureToggleListTypeToken :
    TypeToken<List<FirebaseAppConfig.RemoteFeatureToggle>>()
