/*
 * Converts a stored FAQ list into domain items, keeping only the entries that have both a question
 * and an answer.
 */
package app.event

import app.logging.AppLogger
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem

data class FSAndroidFAQsDocument(
    val faqs: List<FrequentlyAskedItem>? = null
) {
    /**
     * An empty result, including the case where faqs is null, is returned as null rather than as
     * an empty list.
     */
    fun toDomainOrNull(): List<FrequentlyAskedItem>? {
        return try {
            // Entries with a null or empty question or answer are dropped, and a missing sortOrder
            // becomes 0.
            buildList {
                faqs?.forEach {
                    if (!it.question.isNullOrEmpty() && !it.answer.isNullOrEmpty()) {
                        add(FrequentlyAskedItem(it.question, it.answer, it.sortOrder ?: 0))
                    }
                }
            }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            AppLogger.e(e, "Failed to parse $this")
            null
        }
    }
}
