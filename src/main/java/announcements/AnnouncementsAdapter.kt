/*
 * Generic RecyclerView adapter whose row bindings are created and filled by caller-supplied
 * lambdas, with rows read from the public items list. Callers fill items themselves, and nothing
 * here calls a notify method, so they must signal changes as well.
 */
package announcements

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class AnnouncementsAdapter<T : ViewBinding, D>(
    val createBinding: (ViewGroup, Int) -> T,
    val bindItem: (AnnouncementsAdapter<T, D>.AnnouncementViewHolder, Int, D) -> Unit
) : RecyclerView.Adapter<AnnouncementsAdapter<T, D>.AnnouncementViewHolder>() {

    val items = arrayListOf<D>()

    init {
        // Scroll state is not restored until the adapter has items.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    inner class AnnouncementViewHolder(val binding: T) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        bindItem(holder, position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        return AnnouncementViewHolder(createBinding(parent, viewType))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
