/*
 * Carries a list to display plus a flag saying whether the change should be animated, with value
 * equality over both fields.
 */
package presentation.common.model

class ItemsUpdate<T>(val items: List<T>, val animate: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsUpdate<*>) return false

        // List equality is element-wise, so a new list holding equal items counts as the same
        // update.
        if (items != other.items) return false
        if (animate != other.animate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (if (animate) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ItemsUpdate(items=$items, animate=$animate)"
    }
}
