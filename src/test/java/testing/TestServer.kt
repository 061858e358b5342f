package testing

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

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
        if (profile != null) {
            FirebaseFirestore.getInstance().document("users/$uid").set(mapOf("authState" to authState, "profile" to profile))
        }
        FirebaseFirestore.getInstance().document("meta/$uid").set(mapOf("authState" to authState))
    }

    fun student(givenName: String = "Alex", surname: String = "Lee", studentId: String = "30000001") = mapOf(
        "authcate" to "alee0001", "displayName" to "$givenName $surname", "givenName" to givenName, "surname" to surname,
        "studentId" to studentId, "primaryDegree" to "Bachelor of Science",
    )
}
