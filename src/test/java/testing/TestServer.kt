package testing

import app.auth.user.FirebaseUserManager
import app.user.UserSessionManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import org.koin.core.context.GlobalContext

/**
 * The app's server side for tests and runs: the documents the app reads, in the Firestore stand-in, and the Firebase
 * user it is signed in as. Each call writes what a real backend would hold.
 */
object TestServer {

    /** `appResources/appUnavailability-android`, read at every start: maintenance and the minimum app version. */
    fun appResources(plannedMaintenance: Boolean = false, minVersion: Long = 0, title: String = "", message: String = "") {
        FirebaseFirestore.getInstance().document("appResources/appUnavailability-android").set(
            mapOf(
                "maintenanceConfig" to mapOf("plannedMaintenance" to plannedMaintenance, "title" to title, "message" to message),
                "forceUpgradeConfig" to mapOf(
                    "minVersion" to minVersion, "title" to "", "message" to "", "label" to "", "errorMessage" to "",
                    "url" to "", "targetPackage" to ""
                ),
            )
        )
    }

    /**
     * Signs the app's Firebase user in as [uid] and, unless [profile] is null, writes its `users/{uid}` document;
     * `meta/{uid}` holds the session's [authState], which the app checks at each start.
     */
    fun signIn(uid: String = "student-1", profile: Map<String, Any?>? = student(), authState: String = "VALID") {
        FirebaseAuth.getInstance().signInWithCustomToken(uid)
        if (profile != null) writeUser(uid, profile, authState)
        FirebaseFirestore.getInstance().document("meta/$uid").set(mapOf("authState" to authState))
    }

    /** The backend writes the user's `users/{uid}` document (done with [signIn], or later: the app's initial load waits for it). */
    fun writeUser(uid: String = "student-1", profile: Map<String, Any?> = student(), authState: String = "VALID") {
        FirebaseFirestore.getInstance().document("users/$uid").set(mapOf("authState" to authState, "profile" to profile))
    }

    fun student(givenName: String = "Alex", surname: String = "Lee", studentId: String = "30000001") = mapOf(
        "authcate" to "alee0001", "displayName" to "$givenName $surname", "givenName" to givenName, "surname" to surname,
        "studentId" to studentId, "primaryDegree" to "Bachelor of Science",
    )

    /** [signIn], then the session the app opens for a signed-in user: its user manager follows users/{uid} (as after auth-login). */
    fun startSession(uid: String = "student-1", profile: Map<String, Any?>? = student()) {
        signIn(uid, profile)
        (GlobalContext.get().get<UserSessionManager>() as FirebaseUserManager).updateSession(uid, "")
    }

    /** Sets one field (a dotted path) of the `users/{uid}` document, as the backend does. */
    fun updateUser(field: String, value: Any?, uid: String = "student-1") {
        FirebaseFirestore.getInstance().document("users/$uid").update(field, value)
    }

    /** `appResources/pronouns`: the pronoun options offered, as label to value. */
    fun pronouns(vararg options: Pair<String, String>) {
        FirebaseFirestore.getInstance().document("appResources/pronouns")
            .set(mapOf("data" to options.map { (label, value) -> mapOf("label" to label, "value" to value) }))
    }

    /** `appResources/toy-avatars`: the toy avatars offered, by toy id (each with a category and an image URL). */
    fun avatars(vararg toyIds: String) {
        FirebaseFirestore.getInstance().document("appResources/toy-avatars").set(mapOf("avatars" to toyIds.map {
            mapOf("toyId" to it, "category" to "animals", "description" to "Toy $it", "url" to "https://images.example/$it.png")
        }))
    }

    /** A field (a dotted path) of the `users/{uid}` document as the server holds it now. */
    fun userField(field: String, uid: String = "student-1"): Any? =
        FirebaseFirestore.getInstance().document("users/$uid").get(Source.SERVER).result.get(field)
}
