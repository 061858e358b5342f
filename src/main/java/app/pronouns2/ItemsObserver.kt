package app.pronouns2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/** Redraws an adapter's list when the items it observes change (kind 1: a LiveDataAdapter's items). */
class ItemsObserver(private val adapter: RecyclerView.Adapter<*>, kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        adapter.notifyDataSetChanged()
    }
}
