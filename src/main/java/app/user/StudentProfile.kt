/*
 * Student implementation of UserProfile with hand-written equality. equals and hashCode use uid,
 * names, display name, student id, email, primary degree, authcate, barcode and balance.
 * Preferences, image, load flag, properties, pronouns and avatar are left out, so profiles
 * differing only in those compare equal. toString prints every field.
 */
package app.user

import app.preferences.UserPreferences
import edu.fendatix.monashmobile.domain.accountdetails.pronouns.Pronouns
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.domain.user.avatar.Avatar

class StudentProfile(
    override val uid: String,
    override val firstName: String,
    override val lastName: String,
    override val displayName: String?,
    override val email: String,
    @JvmField
    val studentId: String,
    val primaryDegree: String,
    override val authcate: String,
    override val barcodeEncoding: String?,
    override val mPassBalanceCents: Int?,
    override val preferences: UserPreferences,
    override val image: ImageValue.ImageRaw?,
    override val initialLoadDone: Boolean,
    override val userProperties: UserProperties?,
    override val pronouns: Pronouns?,
    override val avatar: Avatar?
) : UserProfile {

    /**
     * Only another StudentProfile can be equal, so a staff profile with identical shared fields is
     * never equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is StudentProfile) {
            return  other.uid == uid &&
                    other.firstName == firstName &&
                    other.lastName == lastName &&
                    other.displayName == displayName &&
                    other.studentId == studentId &&
                    other.email == email &&
                    other.primaryDegree == primaryDegree &&
                    other.authcate == authcate &&
                    other.barcodeEncoding == barcodeEncoding &&
                    other.mPassBalanceCents == mPassBalanceCents
        }
        return false
    }

    /**
     * This covers the same fields as equals, primaryDegree included, so equal profiles hash
     * equally; change both methods together.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // A null displayName hashes to 0 through Kotlin's nullable hashCode, and the same holds
        // for barcodeEncoding below.
        result = 31 * result + displayName.hashCode()
        result = 31 * result + studentId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + primaryDegree.hashCode()
        result = 31 * result + authcate.hashCode()
        result = 31 * result + barcodeEncoding.hashCode()
        result = 31 * result + (mPassBalanceCents?.hashCode() ?: 0)
        return result
    }

    /**
     * Preferences, image, pronouns and avatar print here even though equality ignores them.
     */
    override fun toString(): String {
        return "StudentProfile(uid=$uid, firstName=$firstName, lastName=$lastName, " +
            "displayName=$displayName, email=$email, studentId=$studentId, " +
            "primaryDegree=$primaryDegree, authcate=$authcate, " +
            "barcodeEncoding=$barcodeEncoding, mPassBalanceCents=$mPassBalanceCents, " +
            "preferences=$preferences, image=$image, initialLoadDone=$initialLoadDone, " +
            "userProperties=$userProperties, pronouns=$pronouns, avatar=$avatar)"
    }
}
