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

    /** `channels/{id}`: a news channel; a mandatory one is in every user's feed, an optional one once subscribed. */
    fun newsChannel(id: String, name: String = id, mandatory: Boolean = true, tags: Map<String, Int> = emptyMap()) {
        FirebaseFirestore.getInstance().document("channels/$id").set(
            mapOf("name" to name, "avatarUrl" to "https://img.example/$id.png", "mandatory" to mandatory,
                "subscriberCount" to 12, "tags" to tags)
        )
    }

    /** `posts/{id}`: a published post of [channelId], [published] in epoch seconds, with an image and [links]. */
    fun newsPost(
        id: String, channelId: String, title: String, published: Long, tags: List<String> = emptyList(),
        links: List<Map<String, String>> = emptyList(),
    ) {
        FirebaseFirestore.getInstance().document("posts/$id").set(
            mapOf("published" to published, "postType" to "post", "status" to "published", "channelId" to channelId,
                "tags" to tags, "data" to mapOf("title" to title, "description" to "About $title",
                    "image" to mapOf("medium" to "https://img.example/$id-m.png", "large" to "https://img.example/$id-l.png"),
                    "links" to links))
        )
    }

    fun student(givenName: String = "Alex", surname: String = "Lee", studentId: String = "30000001") = mapOf(
        "authcate" to "alee0001", "displayName" to "$givenName $surname", "givenName" to givenName, "surname" to surname,
        "studentId" to studentId, "primaryDegree" to "Bachelor of Science",
    )
}
