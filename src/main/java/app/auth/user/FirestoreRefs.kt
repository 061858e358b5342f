/*
 * Gives one user's Firestore references: the users document, its events subcollection and the meta
 * document, each built on first use.
 */
package app.auth.user

import app.firebase.FirebaseInstances

/** Lazily created Firestore references for one user */
class FirestoreRefs(val userId: String) {
    val users by lazy { FirebaseInstances.firestore.collection("users").document(userId)
    }
    val events by lazy { users.collection("events") }
    val meta by lazy { FirebaseInstances.firestore.collection("meta").document(userId) }
}
