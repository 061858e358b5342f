package drag

/** A list row that may or may not be moved by dragging. */
interface Draggable {
    val isDraggable: Boolean
}
