package recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter of data-binding rows, whose pending bindings run once a row is bound ([afterBind]). */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    open fun afterBind(holder: VH) {
        (holder as? BaseViewHolder)?.executePendingBindings()
    }
}

/** A view holder of a data-binding row. */
open class BaseViewHolder(private val rowBinding: ViewDataBinding) : RecyclerView.ViewHolder(rowBinding.root) {
    fun executePendingBindings() = rowBinding.executePendingBindings()
}
