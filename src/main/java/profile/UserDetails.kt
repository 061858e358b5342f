/*
 * Holds what the profile screens show of the user, and maps a UserProfile to its account-kind
 * label and its id subtitle by checking for student or staff, with StringOrResource.EMPTY for any
 * other profile type.
 */
package profile

import android.graphics.Bitmap
import app.display.StringOrResource
import app.user.StaffProfile
import app.user.StudentProfile
import app.user.UserProfile
import edu.fendatix.monashmobile.R
import java.math.BigDecimal

/**
 * What the profile hub and the mPass card show of the signed-in user.
 */
data class UserDetails(
    @JvmField
    val name: String,
    val fullName: String,
    @JvmField
    val email: String?,
    @JvmField
    val balance: String?,
    val balanceValue: BigDecimal?,
    val degree: String?,
    val label: StringOrResource,
    val subtitle: StringOrResource,
    val authcate: String,
    val avatarBitmap: Bitmap?,
    val avatarUrl: String?,
    val barcode: Bitmap?,
    val pronouns: String?
) {
    companion object {
        /**
         * Placeholder with blank names, null optional fields and empty labels; authcate alone is
         * the literal "empty" rather than blank, and equality with EMPTY needs every field to
         * match.
         */
        val EMPTY = UserDetails(
            "", "", null, null, null, null, StringOrResource.EMPTY, StringOrResource.EMPTY, "empty", null, null,
            null, null
        )
    }
}

/** The kind of account: student or staff. */
fun UserProfile.toStringOrResource(): StringOrResource = when (this) {
    is StudentProfile -> StringOrResource(R.string.profile_student_label)
    is StaffProfile -> StringOrResource(R.string.profile_staff_label)
    else -> StringOrResource.EMPTY
}

/** The student or staff id. */
fun UserProfile.toSubtitle(): StringOrResource = when (this) {
    is StudentProfile -> StringOrResource(studentId)
    is StaffProfile -> StringOrResource(staffId)
    else -> StringOrResource.EMPTY
}
