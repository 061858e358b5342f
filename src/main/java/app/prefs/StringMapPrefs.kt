/*
 * Named Gson TypeToken subclass, keeping Map<String, String> generic type information at runtime.
 */
package app.prefs

import com.google.gson.reflect.TypeToken

class StringMapPrefs : TypeToken<Map<String, String>>()
