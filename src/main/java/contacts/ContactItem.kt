package contacts

/** The rows of the MonashSafe list. */
sealed class ContactItem {
    /** A campus name. */
    data class Header(val value: String) : ContactItem()

    data class PhoneContact(val phoneNumber: String, val name: String, val type: ContactType) : ContactItem()

    /** The report-an-incident button that closes the phone numbers. */
    object Divider : ContactItem()

    /** The security services link. */
    object Footer : ContactItem()
}

/** Campus lines show in the primary colour, national emergency numbers in red. */
enum class ContactType { INTERNAL, EXTERNAL }
