/*
 * The profile shape that session code reads for both staff and students.
 */
package app.user

import app.preferences.UserPreferences
import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.user.avatar.Avatar

interface UserProfile {
    /**
     * uid is nullable here, but both shown implementations declare it non-null.
     */
    val uid: String?
    val firstName: String
    val lastName: String
    val displayName: String?
    val email: String
    val authcate: String
    val barcodeEncoding: String?
    val mPassBalanceCents: Int?
    val preferences: UserPreferences
    val image: ImageValue.ImageRaw?
    val initialLoadDone: Boolean
    val userProperties: UserProperties?
    val pronouns: Pronouns?
    val avatar: Avatar?
}
