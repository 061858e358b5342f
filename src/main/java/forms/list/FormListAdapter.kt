/*
 * Shows admin form links as a list in which a disclaimer row can sit alongside the link rows.
 * getItemViewType maps each FormListItem subtype to 0 or 1, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder hands the item to the holder's bind before calling
 * afterBind. The AdminFormLinksViewModel given to the adapter is shared by every link row.
 */
package forms.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import recycler.BaseAdapter
import recycler.BaseViewHolder
import app.list.InteractiveItem
import app.binding.EmptyBinding
import app.binding.TextPairBinding2
import app.presentation.adminformlinks.AdminFormLinksViewModel
import forms.list.FormListAdapter.FormViewHolder.AdminFormViewHolder
import forms.list.FormListAdapter.FormViewHolder.DisclaimerViewHolder

/**
 * Form Adapter responsible for managing View Holders
 * and binding the data to the right view.
 */
internal class FormListAdapter(private val viewModel: AdminFormLinksViewModel) : BaseAdapter<FormListAdapter.FormViewHolder>() {

    var items: List<FormListItem> = emptyList()


    override fun getItemViewType(position: Int): Int {
        // The when covers every case of the sealed FormListItem, so a new subtype will not compile
        // until it gets a view type here.
        return when (items[position]) {
            is FormListItem.DisclaimerItem -> 0
            is FormListItem.FormLinkItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding: EmptyBinding = EmptyBinding.inflate(
                    inflater,
                    parent, false
                )
                return DisclaimerViewHolder(binding)
            }
            1 -> {
                val binding: TextPairBinding2 = TextPairBinding2.inflate(
                    inflater,
                    parent, false
                )
                return AdminFormViewHolder(binding, viewModel)
            }
            else -> throw IllegalArgumentException("Illegal item holder type: $viewType")
        }

    }


    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        // bind runs before afterBind, so the holder's data is in place first.
        holder.bind(items[position])
        afterBind(holder)
    }


    override fun getItemCount(): Int = items.size

    abstract class FormViewHolder(
        itemView: ViewDataBinding,
    ) : BaseViewHolder(itemView), InteractiveItem {
        /**
         * This does nothing by default, so the disclaimer row binds no data and shows only its
         * inflated layout.
         */
        open fun bind(formLink: FormListItem) {}

        override fun isInteractive(): Boolean = true

        internal class AdminFormViewHolder(
            private val binding: TextPairBinding2,
            val viewModel: AdminFormLinksViewModel,
        ) : FormViewHolder(binding) {

            override fun bind(formLink: FormListItem) {
                binding.setItem((formLink as FormListItem.FormLinkItem).formLink)
                binding.setViewModel(viewModel)
                // Applies the bindings now instead of on the next frame, so a recycled row shows
                // its new link right away.
                binding.executePendingBindings()
            }
        }

        internal class DisclaimerViewHolder(binding: EmptyBinding) : FormViewHolder(binding) {

            /**
             * The disclaimer row is the only row reported as non-interactive.
             */
            override fun isInteractive(): Boolean {
                return false
            }

        }
    }
}
