/*
 * Gives Gson the exact type for reading a remote forced-upgrade object from JSON.
 */
package edu.fendatix.monashmobile.data.remoteconfig

import com.google.gson.reflect.TypeToken

class ForcedAppUpgradeTypeToken :
    TypeToken<FirebaseAppConfig.RemoteForcedAppUpgrade>()
