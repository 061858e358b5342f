package app.prefs

import app.storage.StringMapBase

class StringMapPrefs : StringMapBase<Map<String, String>>()
