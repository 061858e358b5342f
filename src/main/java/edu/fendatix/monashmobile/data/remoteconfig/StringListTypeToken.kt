/*
 * Gives Gson the generic List<String> type for reading string arrays from JSON.
 */
package edu.fendatix.monashmobile.data.remoteconfig

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
