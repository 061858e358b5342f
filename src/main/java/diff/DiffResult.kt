package diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/** How the posts of the shown news list differ from the posts known now. */
sealed class DiffResult {

    /** Whether the difference brings posts the list doesn't show yet. */
    open val hasNew: Boolean get() = false

    /** Whether the list is replaced as a whole (the channels the feed draws on changed). */
    fun isFullReplace() = this is Loading

    /** Whether no changed position lies in [range], the positions the user sees. */
    fun isOutside(range: IntRange?): Boolean = range != null && when (this) {
        is Change.Updated -> (position until position + count).none { it in range }
        is Change.Inserted -> position > range.last
        is Change.Removed -> (position until position + count).none { it in range }
        is Change.Moved -> fromPosition !in range && toPosition !in range
        is Changed -> items.all { it.isOutside(range) }
        else -> false
    }

    object Idle : DiffResult()

    class Loading : DiffResult()

    class Reset : DiffResult()

    sealed class Change : DiffResult() {
        data class Inserted(val position: Int, val count: Int) : Change() {
            override val hasNew get() = true
        }

        data class Removed(val position: Int, val count: Int) : Change()
        data class Moved(val fromPosition: Int, val toPosition: Int) : Change()
        data class Updated(val position: Int, val count: Int) : Change()
    }

    data class Changed(val items: List<Change>, val animate: Boolean) : DiffResult() {
        override val hasNew get() = items.any { it.hasNew }
    }
}

/** Collects the changes a DiffUtil result dispatches. */
class ChangeCollector(private val changes: MutableList<DiffResult.Change>) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        changes += DiffResult.Change.Inserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        changes += DiffResult.Change.Removed(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        changes += DiffResult.Change.Moved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        changes += DiffResult.Change.Updated(position, count)
    }
}

/** The difference between [old] and [new]; [sameItem] tells whether two items (with their positions) are one item. */
fun <T> calculateDiff(old: List<T>, new: List<T>, sameItem: (Int, T, Int, T) -> Boolean): DiffUtil.DiffResult =
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            sameItem(oldItemPosition, old[oldItemPosition], newItemPosition, new[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition] == new[newItemPosition]
    })
