/*
 * Base RecyclerView adapter whose item list lives in a LiveData, observed for the owner's
 * lifecycle from construction.
 */
package app.ui.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.pronouns2.ItemsObserver

abstract class LiveDataAdapter<VH : RecyclerView.ViewHolder, T>(
    lifecycleOwner: LifecycleOwner,
    val items: LiveData<List<T>>
) : RecyclerView.Adapter<VH>() {

    init {
        items.observe(lifecycleOwner, ItemsObserver(this, 1))
    }

    /**
     * Final, so the count always follows the LiveData; a null value counts as empty.
     */
    final override fun getItemCount(): Int {
        return items.value?.size ?: 0
    }
}
