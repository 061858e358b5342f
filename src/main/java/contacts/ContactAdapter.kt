/*
 * Renders ContactItem rows, each bound to its own data-binding layout. The layout resource id
 * serves as the view type, so onCreateViewHolder inflates whatever getItemViewType returns.
 * onBindViewHolder then casts the binding to that layout's class and gives it the item and the
 * shared ActionModel.
 */
package contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionButtonBinding
import app.binding.OptionBinding
import app.binding.PhoneContactBinding
import app.binding.SecurityButtonBinding
import edu.fendatix.monashmobile.R
import safety.ActionModel

/** MonashSafe's list: campus headings, phone numbers, the report-an-incident button and the security link. */
class ContactAdapter(private val viewModel: ActionModel) : RecyclerView.Adapter<ContactAdapter.Holder>() {

    /**
     * Setting items does not notify the adapter, so the caller must refresh it.
     */
    var items: List<ContactItem> = emptyList()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ContactItem.Header -> R.layout.item_campus_heading
        is ContactItem.PhoneContact -> R.layout.item_phone_contact
        ContactItem.Divider -> R.layout.item_report_incident_button
        ContactItem.Footer -> R.layout.item_security_services_link
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        // This is null when the context isn't a LifecycleOwner, and LiveData in the layout is then
        // not observed.
        binding.lifecycleOwner = parent.context as? LifecycleOwner
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Each cast must match the layout chosen in getItemViewType, or it throws
        // ClassCastException.
        when (val item = items[position]) {
            is ContactItem.Header -> (holder.binding as OptionBinding).setOption(item)
            is ContactItem.PhoneContact -> (holder.binding as PhoneContactBinding).apply {
                setContact(item)
                setActions(viewModel)
            }
            ContactItem.Divider -> (holder.binding as ActionButtonBinding).setActionModel(viewModel)
            ContactItem.Footer -> (holder.binding as SecurityButtonBinding).setViewModel(viewModel)
        }
        // Applies the bound values now rather than on the next frame, so a recycled row never
        // shows its old item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
