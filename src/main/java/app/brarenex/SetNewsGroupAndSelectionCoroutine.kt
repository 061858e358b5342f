/*
 * Resolves the news group named by a channel or tag id through the repository. It then applies
 * that group, together with the previous group, to the view model on the main dispatcher.
 */
package app.brarenex

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.domain.news.model.NewsGroupIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetNewsGroupAndSelectionCoroutine(
    private val channelId: String?,
    private val tagId: String?,
    private val viewModel: BrareNexViewModel,
    private val previousNewsGroup: NewsGroup?
) {
    suspend fun run() {
        // A channelId wins when both ids are given; with neither, run returns without touching the
        // repository or the view model.
        val newsGroupIdentifier = when {
            channelId != null -> {
                NewsGroupIdentifier.ChannelIdentifier(channelId)
            }
            tagId != null -> {
                NewsGroupIdentifier.CategoryTagIdentifier(tagId)
            }
            else -> {
                null
            }
        } ?: return
        val newsGroup = viewModel.newsRepository.getNewsGroup(newsGroupIdentifier)
        // applyNewsGroup sets LiveData values directly, so after the lookup it is switched onto
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            ApplyNewsGroupSelectionCoroutine(viewModel, newsGroup, previousNewsGroup).run()
        }
    }
}
