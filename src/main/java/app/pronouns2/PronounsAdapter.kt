/*
 * RecyclerView adapter that shows pronoun choices as radio rows followed by a disclaimer section.
 * View types 0 and 1 tie getItemViewType to the binding that onCreateViewHolder inflates.
 * onBindViewHolder fills each radio row with its pronouns, its first and last flags and the shared
 * view model.
 */
package app.pronouns2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.base.BaseRecyclerAdapter
import app.binding.BaseSectionBinding
import app.binding.RadioOptionBinding

class PronounsAdapter(val viewModel: SelectPronounsViewModel) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    var items: List<PronounsItem> = listOf()

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PronounsItem.SelectPronouns -> 0
            is PronounsItem.Disclaimer -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PronounsViewHolder subclasses.
        val itemHolder = holder as PronounsViewHolder
        when (val radioItemData = items[position]) {
            is PronounsItem.SelectPronouns -> {
                val isFirst = position == 0
                // The position is compared with the last index of the pronoun-only list. With
                // three pronouns followed by the disclaimer, position 2 is last. This works only
                // while every pronoun row comes before the disclaimer.
                val isLast = items.filterIsInstance<PronounsItem.SelectPronouns>().let {
                    position == it.lastIndex
                }
                (itemHolder as PronounsViewHolder.RadioButtonHolder).let {
                    it.binding.first = isFirst
                    it.binding.last = isLast
                    it.binding.setCategory(radioItemData)
                    it.binding.setOption(viewModel)
                }
            }
            is PronounsItem.Disclaimer -> {}
        }
        // Runs for every row, including the disclaimer, after any type-specific binding.
        onHolderBound(itemHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder: PronounsViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val binding = RadioOptionBinding.inflate(layoutInflater, parent, false)
                itemHolder = PronounsViewHolder.RadioButtonHolder(binding)
            }
            1 -> {
                val binding = BaseSectionBinding.inflate(layoutInflater, parent, false)
                itemHolder = PronounsViewHolder.DisclaimerHolder(binding)
            }
            else -> throw IllegalArgumentException("Illegal ItemHolder type: $viewType")
        }
        return itemHolder
    }

    override fun getItemCount(): Int = items.size
}
