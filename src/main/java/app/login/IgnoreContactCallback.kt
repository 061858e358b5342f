package app.login

import java.util.UUID

// Contact CTA callback that ignores the error code and error UUID.
class IgnoreContactCallback() : (Int, UUID) -> Unit {

    override fun invoke(errorCode: Int, errorUuid: UUID) {
    }

    /**
     * One shared instance, so specs built with it compare equal in LoginErrorDisplaySpec.equals.
     */
    public companion object ContactCallback {
        @JvmField
        val INSTANCE = IgnoreContactCallback()
    }
}
