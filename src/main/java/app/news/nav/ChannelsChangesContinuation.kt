/*
 * Replaces the view model's channel list, first deciding whether the news list should show a
 * loader while the change takes effect.
 */
package app.news.nav

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel

import diff.DiffResult as ListState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelsChangesContinuation(private val viewModel: NewsViewModel, private val channels: List<NewsGroup>) {

    suspend operator fun invoke() {

        // On the first load there is nothing to compare against, so the list is stored without a
        // loader.
        if (viewModel.channels.isEmpty()) {
            viewModel.channels = channels
            return
        }

        // Symmetric difference: old [A,B] and new [B,C] give [C,A], the channels that were added
        // or removed.
        val diff =
            ((channels - viewModel.channels) + (viewModel.channels - channels))
        val shouldShowLoader = viewModel.doChannelsHaveAtLeastOnePost(diff)

        if (shouldShowLoader) {
            withContext(Dispatchers.Main) {
                viewModel.diffResult.value = ListState.Loading()
            }
        }

        viewModel.channels = channels

    }

}
