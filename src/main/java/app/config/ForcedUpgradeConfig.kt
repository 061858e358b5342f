package app.config

import java.net.URL

data class ForcedUpgradeConfig(
    val minVersion: Long,
    val title: String,
    val message: String,
    val label: String,
    val errorMessage: String,
    val url: URL?,
    val targetPackage: String,
) {
    companion object {
        /**
         * This runs when the class loads, so a URL that failed to parse would make loading fail.
         */
        init {
            // An empty config is built once when the class loads; the instance is not kept.
            ForcedUpgradeConfig(0L, "", "", "", "", URL("https://"), "")
        }
    }
}
