/*
 * Sets the news list state to Loading on whatever thread the caller is using.
 */
package app.news.nav

import diff.DiffResult as ListState

import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel

class ChannelsLoadingStateUpdate(private val viewModel: NewsViewModel) { suspend operator fun invoke() {

    viewModel.diffResult.value = ListState.Loading()

}}
