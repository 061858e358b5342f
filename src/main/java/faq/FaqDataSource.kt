/*
 * Contract for a source that streams lists of frequently asked items.
 */
package faq

import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import kotlinx.coroutines.flow.Flow

interface FaqDataSource {
    fun load(): Flow<List<FrequentlyAskedItem>>
}
