package faq

import app.event.FSAndroidFAQsDocument
import app.firebase.FirebaseInstances
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/** The FAQs of the Firestore document appResources/faqs-android, in their sort order. */
class FirestoreFaqDataSource : FaqDataSource {
    override fun load(): Flow<List<FrequentlyAskedItem>> = flow {
        val document = FirebaseInstances.faqsDoc.get().await()
        val faqs = document.toObject(FSAndroidFAQsDocument::class.java)?.toDomainOrNull().orEmpty()
        emit(faqs.sortedBy { it.sortOrder })
    }
}
