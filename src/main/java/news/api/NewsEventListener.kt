/*
 * Receives news change notifications, each identified by a string key.
 */
package news.api

interface NewsEventListener {
    fun onNewsReceived(key: String)

    fun onNewsSynced(key: String, hasErrors: Boolean, lastSync: Long)

    fun onNewsRemoved(key: String)
}
