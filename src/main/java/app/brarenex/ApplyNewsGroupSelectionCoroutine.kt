/*
 * Holds a news group and its previous group and passes both to the view model's applyNewsGroup
 * when run.
 */
package app.brarenex

import edu.fendatix.monashmobile.domain.news.model.NewsGroup

class ApplyNewsGroupSelectionCoroutine(
    private val viewModel: BrareNexViewModel,
    private val newsGroup: NewsGroup?,
    private val previousNewsGroup: NewsGroup?
) {
    fun run() {
        viewModel.applyNewsGroup(newsGroup, previousNewsGroup)
    }
}
