package app.campus

/** Whether an emergency contact is the campus's own (internal) or an outside service such as 000 (external). */
enum class ContactType {
    /**
     * INTERNAL is declared first, so it sorts before EXTERNAL.
     */
    INTERNAL,
    EXTERNAL,
}
