/*
 * Emits a single sorted list and then completes.
 */
package faq

import app.event.FSAndroidFAQsDocument
import app.firebase.FirebaseInstances
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/** The FAQs of the Firestore document appResources/faqs-android, in their sort order. */
class FirestoreFaqDataSource : FaqDataSource {
    override fun load(): Flow<List<FrequentlyAskedItem>> = flow {
        // Source.DEFAULT asks the server first and falls back to the cache when offline. A failed
        // read throws out of the flow to whoever collects it.
        val document = FirebaseInstances.faqsDoc.get(Source.DEFAULT).await()
        // A missing document, or one that does not map, gives an empty list; sorting is ascending
        // by sortOrder.
        val faqs = document.toObject(FSAndroidFAQsDocument::class.java)?.toDomainOrNull().orEmpty()
        emit(faqs.sortedBy { it.sortOrder })
    }
}
