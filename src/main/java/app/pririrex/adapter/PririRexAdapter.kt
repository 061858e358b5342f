/*
 * Feeds a RecyclerView from a flat list of PririRexAdapterItem values. Each item kind maps to a
 * fixed view type number, and that number picks which binding is inflated and which
 * PririRexViewHolder wraps it. Binding then fills the holder from the item at the same position.
 * The disclaimer row binds nothing, the links row and course selector are handed the view model,
 * and unit attempt rows get a status label and a divider flag. The items list is the only state
 * the lookups share, so they must all see the same list.
 */
package app.pririrex.adapter

import pririrex.PririRexViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding.ActionCardBinding2 as ActionCardBinding
import app.binding.BannerItemBinding
import app.binding.EmptyBaseBinding
import app.binding.ItemDetailsBinding
import app.binding.SpinnerFormBinding
import edu.fendatix.monashmobile.R
import app.base.BaseRecyclerAdapter
import app.results.CourseStatus
import app.results.UnitAttempt

class PririRexAdapter(private val viewModel: PririRexViewModel) :
        BaseRecyclerAdapter<PririRexViewHolder>() {
    /**
     * getItemCount, getItemViewType and onBindViewHolder all index this list, so the RecyclerView
     * must be told of any replacement for positions to stay valid.
     */
    var items: List<PririRexAdapterItem> = listOf()

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches in onCreateViewHolder; for example a
        // UnitAttemptItem gives 3, which inflates ItemDetailsBinding into a UnitAttemptViewHolder.
        return when (items[position]) {
            is PririRexAdapterItem.DisclaimerItem -> 0
            is PririRexAdapterItem.LinksItem -> 1
            is PririRexAdapterItem.TeachingPeriodHeaderItem -> 2
            is PririRexAdapterItem.UnitAttemptItem -> 3
            is PririRexAdapterItem.CourseSelectorHeaderItem -> 4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PririRexViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = EmptyBaseBinding.inflate(inflater, parent, false)
                PririRexViewHolder.DisclaimerViewHolder(binding)
            }

            1 -> {
                val binding = ActionCardBinding.inflate(inflater, parent, false)
                PririRexViewHolder.LinksViewHolder(binding)
            }

            2 -> {
                val binding = BannerItemBinding.inflate(inflater, parent, false)
                PririRexViewHolder.TeachingPeriodHeaderViewHolder(binding)
            }

            3 -> {
                val binding = ItemDetailsBinding.inflate(inflater, parent, false)
                PririRexViewHolder.UnitAttemptViewHolder(binding)
            }

            4 -> {
                val binding =
                        SpinnerFormBinding.inflate(
                                inflater, parent, false
                        )
                // the header follows the view model's flows while the screen's view lives
                binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
                PririRexViewHolder.CourseSelectorViewHolder(binding, viewModel)
            }

            else -> throw IllegalArgumentException("Illegal item holder type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: PririRexViewHolder, position: Int) {
        // Each cast below relies on the holder having been created for the view type of the item
        // now at this position; a list changed without notifying could make a cast throw
        // ClassCastException.
        when (holder) {
            is PririRexViewHolder.TeachingPeriodHeaderViewHolder -> {
                val item = items[position] as PririRexAdapterItem.TeachingPeriodHeaderItem
                holder.binding.setCardDetail(item)
                // Applies the binding at once so a recycled row does not briefly show its previous
                // title.
                holder.binding.executePendingBindings()
            }

            is PririRexViewHolder.UnitAttemptViewHolder -> {
                val uiState =
                        items[position] as PririRexAdapterItem.UnitAttemptItem
                holder.binding.setUiState(uiState)
                val result = uiState.unitAttempt
                // Only Current and Discontinued results get a label; any other result type gets
                // null, and the same two cases make the label visible.
                val label =
                        when (result.resultType) {
                            UnitAttempt.ResultType.Current ->
                                    holder.binding.root.context.getString(
                                            R.string.current_enrolled_unit_status_label
                                    )

                            UnitAttempt.ResultType.Discontinued ->
                                    holder.binding.root.context.getString(
                                            R.string.discontinued_unit_status_label
                                    )

                            else -> null
                        }
                holder.binding.setLabel(label)
                holder.binding.setVisible(
                        result.resultType == UnitAttempt.ResultType.Current ||
                                result.resultType == UnitAttempt.ResultType.Discontinued)
                // The last unit in a group hides its divider, which also makes isExpandable return
                // false for that holder.
                holder.showDivider = !uiState.isLastItem

                holder.binding.executePendingBindings()
            }

            is PririRexViewHolder.LinksViewHolder -> {
                holder.binding.setActions(viewModel)
            }

            is PririRexViewHolder.DisclaimerViewHolder -> {}

            is PririRexViewHolder.CourseSelectorViewHolder -> {
                val uiState =
                        items[position] as PririRexAdapterItem.CourseSelectorHeaderItem
                val status =
                        when (uiState.courseStatus) {
                            CourseStatus.Completed -> R.string.course_status_completed
                            CourseStatus.Discontinued -> R.string.course_status_discontinued
                            else -> null
                        }
                // Completed and Discontinued map to their status text; any other or null status
                // leaves the selected item null.
                holder.binding.setSelectedItem(
                        status?.let { holder.binding.root.context.getString(it) })
                holder.binding.setOptions(holder.viewModel)
                // A new ArrayAdapter, created with no entries and using the course spinner
                // layouts, is attached on every bind.
                holder.binding.spinner.apply {
                    val ad =
                            ArrayAdapter<String>(
                                    holder.binding.root.context,
                                    R.layout.item_course_spinner_item
                            )
                    ad.apply {
                        setDropDownViewResource(R.layout.item_course_spinner_dropdown_item)
                    }
                    adapter = ad
                }
            }
        }
        // Runs for every holder type, including the disclaimer row that binds nothing.
        onHolderBound(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
