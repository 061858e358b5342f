package timetable.detail

/** Which fields of an event detail are shown, for the detail layouts' bindings. */
class FieldVisibility<F>(private val visibility: Map<F, Boolean>) {
    fun isVisible(field: F): Boolean = visibility[field] == true
}
