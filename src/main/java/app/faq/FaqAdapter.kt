/*
 * Feeds a RecyclerView FAQ screen with three fixed rows and then one row per entry in items.
 * getItemViewType maps a position to a view type, onCreateViewHolder turns that type into the
 * matching FaqItemHolder subclass, and onBindViewHolder attaches the shared FeedbackViewModel to
 * each holder. Callers replace items directly; nothing here notifies the RecyclerView when they
 * do.
 */
package app.faq

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.FrequentlyAskedBinding
import app.binding.PlainViewBinding
import app.binding.ShareButtonBinding
import app.binding.SwitchBinding
import app.faq.FaqItemHolder.HeaderHolder
import app.faq.FaqItemHolder.OptInHolder
import app.faq.FaqItemHolder.QuestionHolder
import app.faq.FaqItemHolder.ShareAppHolder

import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem

import feedback.FeedbackViewModel

import recycler.BaseAdapter

internal class FaqAdapter(private val viewModel: FeedbackViewModel) : BaseAdapter<FaqItemHolder>() {

    @JvmField
    var items: List<FrequentlyAskedItem> = emptyList()

    // Share, opt-in and header rows come before the questions.
    override fun getItemCount(): Int = items.size + 3

    /**
     * Positions map to types as follows: 0 is the share row (type 0), 1 is the opt-in switch (type
     * 3), 2 is the header (type 1), and every later position is a question (type 2).
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        1 -> 3
        2 -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each view type must match a case in getItemViewType; any other value throws.
        return when (viewType) {
            0 -> {
                val binding: ShareButtonBinding =
                    ShareButtonBinding.inflate(inflater, parent, false)
                ShareAppHolder(binding)
            }
            1 -> {
                val binding: PlainViewBinding =
                    PlainViewBinding.inflate(inflater, parent, false)
                HeaderHolder(binding)
            }
            2 -> {
                val binding: FrequentlyAskedBinding =
                    FrequentlyAskedBinding.inflate(inflater, parent, false)
                QuestionHolder(binding)
            }
            3 -> {
                val binding: SwitchBinding =
                    SwitchBinding.inflate(inflater, parent, false)
                OptInHolder(binding)
            }
            else -> throw IllegalStateException("Illegal ItemHolder type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: FaqItemHolder, position: Int) {
        if (holder is ShareAppHolder) {
            holder.binding.setViewModel(viewModel)

        } else if (holder is QuestionHolder) {
            // Questions start after the three fixed rows.
            val index = position - 3
            // For example, position 5 reads items[2].
            val item = items[index]
            // Only the last question row starts expanded.
            val expanded = index == items.lastIndex
            with(holder.binding) {
                setItem(item)
                setViewModel(this@FaqAdapter.viewModel)
                setExpanded(expanded)

                // Applies the new bindings right away, so the row is measured with this item's
                // content and not the content of the item it was recycled from.
                executePendingBindings()
            }

        } else if (holder is OptInHolder) {
            // The opt-in switch binds to the same view model, through its settings variable.
            holder.binding.setSettings(viewModel)
        }

        afterBind(holder)
    }
}
