/*
 * Holds process-wide Firebase clients and document references, each created lazily on first
 * access. Every document and collection reference is built from firestore, so its settings are
 * applied before any other use of the instance.
 */
package app.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.installations.FirebaseInstallations

object FirebaseInstances {

    /*
        Shared Firestore reference clients, created lazily
     */

    val functions: FirebaseFunctions by lazy {
        // The Functions client is bound to the australia-southeast1 region rather than the default
        // one.
        FirebaseFunctions.getInstance("australia-southeast1")
    }

    val auth: FirebaseAuth by  lazy {
        FirebaseAuth.getInstance() }

    val firestore: FirebaseFirestore by  lazy {
        // Enables on-disk persistence for the shared instance; because a lazy block runs once, the
        // settings are applied exactly once.
        val database = FirebaseFirestore.getInstance()
        // Settings can only be applied before the instance has been started
        database.setFirestoreSettings(FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build())
        database
    }

    /** [functions] and [firestore] in the accessor form some callers use. */
    @JvmName("functionsInstance")
    fun getFunctions(): FirebaseFunctions = functions

    /**
     * The JvmName renames avoid a JVM signature clash with the getters Kotlin already generates
     * for the functions and firestore properties.
     */
    @JvmName("firestoreInstance")
    fun getFirestore(): FirebaseFirestore = firestore

    val dbComponent: FirebaseInstallations by lazy {
        FirebaseInstallations.getInstance()
    }

    val appUnavailabilityDoc: DocumentReference by lazy {
        firestore.document(
                "appResources/appUnavailability-android"
        )
    }

    /**
     * Unlike the lazy document references, these return a new reference on each call.
     */
    fun getPostsCollection(): CollectionReference =
        firestore.collection("posts")

    fun getChannelsCollection(): CollectionReference =
        firestore.collection("channels")

    val securityDoc: DocumentReference by lazy {
        firestore.document("appResources/security")
    }

    val studentAdminFormsDoc: DocumentReference by lazy {
        firestore.document("appResources/studentAdminForms")
    }

    val faqsDoc: DocumentReference by lazy {
        firestore.document("appResources/faqs-android")
    }

    val pronounsDoc: DocumentReference by lazy {
        firestore.document("appResources/pronouns")
    }

    val toyAvatarsDoc: DocumentReference by lazy {
        firestore.document("appResources/toy-avatars")
    }
}
