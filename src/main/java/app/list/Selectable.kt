package app.list

/** A list row that can be chosen. */
interface Selectable {
    val isSelected: Boolean
}
