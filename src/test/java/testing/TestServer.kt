package testing

import app.auth.user.FirebaseUserManager
import app.user.UserSessionManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import org.koin.core.context.GlobalContext
import com.google.firebase.functions.FirebaseFunctions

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

    /** The user [uid] subscribes to the channel [channelId] (`users/{uid}.subscribedChannels.{channelId}`). */
    fun subscribe(channelId: String, notify: Boolean = false, uid: String = "student-1") {
        FirebaseFirestore.getInstance().document("users/$uid")
            .update(FieldPath.of("subscribedChannels", channelId), mapOf("notify" to notify, "sortOrder" to 1L))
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

    /** A post's link (`data.links[]`): [type] "internal" opens in the in-app browser, "external" outside the app. */
    fun link(url: String, label: String, type: String? = null) = mapOfNotNull("url" to url, "label" to label, "type" to type)

    private fun mapOfNotNull(vararg pairs: Pair<String, String?>) =
        pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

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
    /** `auth-login`: the university sign-in's token exchanged for [uid]'s Firebase token (the stand-in signs in uid = token). */
    fun authLogin(uid: String = "student-1", name: String = "Alex") =
        FirebaseFunctions.register("auth-login") { mapOf("firebaseToken" to uid, "name" to name) }

    /** `users/{uid}` with its profile, the Firebase user not signed in: the app signs in itself (see [authLogin]). */
    fun user(uid: String = "student-1", profile: Map<String, Any?> = student()) {
        FirebaseFirestore.getInstance().document("users/$uid").set(mapOf("authState" to "VALID", "profile" to profile))
    }

    /** `meta/{uid}`: the session's auth state and the user's service blocks (encumbrance codes, e.g. "SUS_SRVC"). */
    fun meta(uid: String = "student-1", authState: String = "VALID", encumbrance: List<String> = emptyList()) {
        FirebaseFirestore.getInstance().document("meta/$uid").set(mapOf("authState" to authState, "encumbrance" to encumbrance))
    }

    /**
     * The user's timetable (the user document must exist: [user]): `users/{uid}.events` stamped [updatedAt] (epoch seconds; a newer stamp makes the app fetch)
     * and `users-allEvents` answering [events] (see [event]).
     */
    fun timetable(updatedAt: Int, events: List<Map<String, Any?>>, uid: String = "student-1") {
        FirebaseFunctions.register("users-allEvents") { events }
        FirebaseFirestore.getInstance().document("users/$uid")
            .update("events", mapOf("updatedAt" to updatedAt, "classEvents" to "", "examEvents" to ""))
    }

    /** One event as `users-allEvents` answers it. Times are epoch seconds as Int (the JSON wire gives small numbers as Int). */
    fun event(
        uuid: String, type: String, start: Int, data: Map<String, Any?>, kind: String = "standard", end: Int = start + 3600,
        location: Map<String, Any?>? = null,
    ) = mapOf(
        "uuid" to uuid, "eventType" to type, "eventKind" to kind, "start" to mapOf("time" to start),
        "end" to mapOf("time" to end), "data" to data, "location" to location,
    )

    /** A class in one room of [building] on the Clayton campus; its map point of interest is [archibusId]. */
    fun room(building: String = "Woodside", roomName: String = "G01", archibusId: String = "B1-G01") = mapOf(
        "locationKind" to "PHYSICAL",
        "data" to listOf(
            mapOf(
                "roomId" to "R1", "roomName" to roomName, "floorName" to "Ground", "roomTypeDescription" to "Theatre",
                "buildingId" to "B1", "buildingName" to building, "campusName" to "Clayton", "archibusID" to archibusId,
                "streetAddress" to mapOf("addressLine1" to "20 Exhibition Walk", "addressLine3" to "Clayton"),
            )
        )
    )

    /** `backend-getSmartCards`: the smart cards above the weekly timetable, each shown from [start] to [end] (epoch seconds). */
    fun smartCards(vararg cards: Map<String, Any?>) =
        FirebaseFunctions.register("backend-getSmartCards") { mapOf("smartCards" to cards.toList()) }

    fun smartCard(id: String, title: String, description: String, start: Int, end: Int, dismissible: Boolean = true) = mapOf(
        "id" to id, "title" to title, "description" to description, "displayPeriod" to mapOf("start" to start, "end" to end),
        "dismissible" to dismissible, "createdAt" to start, "updatedAt" to start,
    )
}
