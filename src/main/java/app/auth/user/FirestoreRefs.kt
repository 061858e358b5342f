package app.auth.user

import app.firebase.FirebaseInstances
import paths.TimetableDao
import refs.CollectionRef

/** Lazily created Firestore references for one user */
class FirestoreRefs(val userId: String) {
    val users by lazy { FirebaseInstances.getFirestore().a("users").k(userId)
    }
    val events by lazy { CollectionRef(users.a.s.g(TimetableDao.parse("events")), users.b) }
    val meta by lazy { FirebaseInstances.getFirestore().a("meta").k(userId) }
}
