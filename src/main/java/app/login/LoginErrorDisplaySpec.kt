/*
 * An immutable value that holds what a login error screen shows. That covers an empty-state
 * display, a numeric code with its formatted text, an error UUID, and a contact call-to-action
 * with its label, whether to show it and the callback to run. equals, hashCode and toString all
 * use the same seven fields in the same order, which gives the class data-class-like value
 * semantics.
 */
package app.login

import app.display.EmptyErrorDisplay
import presentation.common.model.TextToFormat
import java.util.UUID

class LoginErrorDisplaySpec(
    emptyErrorDisplay: EmptyErrorDisplay,
    errorCode: Int,
    errorUuid: UUID,
    errorCodeDisplay: TextToFormat,
    shouldDisplayContactCta: Boolean,
    contactCta: String,
    contactCtaCallback: (Int, UUID) -> Unit
)
{
    @JvmField
    val contactCtaCallback: (Int, UUID) -> Unit;
    val emptyErrorDisplay: EmptyErrorDisplay;
    @JvmField
    val errorCode: Int;
    @JvmField
    val errorCodeDisplay: TextToFormat;
    @JvmField
    val errorUuid: UUID;
    @JvmField
    val shouldDisplayContactCta: Boolean;
    @JvmField
    val contactCta: String;

    init {
        this.emptyErrorDisplay = emptyErrorDisplay;
        this.errorCode = errorCode;
        this.errorUuid = errorUuid;
        this.errorCodeDisplay = errorCodeDisplay;
        this.shouldDisplayContactCta = shouldDisplayContactCta;
        this.contactCta = contactCta;
        this.contactCtaCallback = contactCtaCallback;
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31, and the boolean adds 1 or 0.
     * For example, if emptyErrorDisplay hashes to 2 and errorCode is 5, the result after the
     * second step is 2*31+5 = 67.
     */
    override fun hashCode(): Int {
        var result = emptyErrorDisplay.hashCode()
        result = result * 31 + errorCode.hashCode()
        result = result * 31 + errorUuid.hashCode()
        result = result * 31 + errorCodeDisplay.hashCode()
        result = result * 31 + (if (shouldDisplayContactCta) 1 else 0)
        result = result * 31 + contactCta.hashCode()
        result = result * 31 + contactCtaCallback.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The identity check returns early before any field comparisons.
        if (this === other) {
            return true
        }
        // The class is final, so this check accepts only LoginErrorDisplaySpec itself.
        if (other !is LoginErrorDisplaySpec) {
            return false
        }
        if (emptyErrorDisplay != other.emptyErrorDisplay) {
            return false
        }
        if (errorCode != other.errorCode) {
            return false
        }
        if (errorUuid != other.errorUuid) {
            return false
        }
        if (errorCodeDisplay != other.errorCodeDisplay) {
            return false
        }
        if (shouldDisplayContactCta != other.shouldDisplayContactCta) {
            return false
        }
        if (contactCta != other.contactCta) {
            return false
        }
        // The callback is compared with its own equals. Passing a shared instance such as
        // IgnoreContactCallback.INSTANCE keeps this field equal across specs.
        if (contactCtaCallback != other.contactCtaCallback) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "LoginErrorDisplaySpec(emptyErrorDisplay=" + emptyErrorDisplay + ", errorCode=" + errorCode +
                ", errorUuid=" + errorUuid + ", errorCodeDisplay=" + errorCodeDisplay +
                ", shouldDisplayContactCta=" + shouldDisplayContactCta + ", contactCta=" + contactCta +
                ", contactCtaCallback=" + contactCtaCallback + ")"
    }
}
