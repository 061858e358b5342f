package app.event

import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns

/**
 * FS User profile
 */
data class UserProfile(
    val authcate: String = "",
    val displayName: String? = null,
    val barcodeEncoding: String? = null,
    val givenName: String = "",
    val image: String = "",
    val mPassBalance: Float? = null,
    val primaryDegree: String = "",
    val studentId: String? = null,
    val staffId: String = "",
    val surname: String = "",
    val pronoun: Pronouns? = null
) {
    // Printed under the FS record name
    override fun toString(): String =
        "FSUserProfile(authcate=$authcate, displayName=$displayName, barcodeEncoding=$barcodeEncoding, " +
            "givenName=$givenName, image=$image, mPassBalance=$mPassBalance, primaryDegree=$primaryDegree, " +
            "studentId=$studentId, staffId=$staffId, surname=$surname, pronoun=$pronoun)"
}
