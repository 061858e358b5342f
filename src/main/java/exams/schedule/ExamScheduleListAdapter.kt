/*
 * Shows a flat list of ExamListItem values as three kinds of row: a countdown, an exam event and a
 * footer. Each item's viewType picks the layout in onCreateViewHolder, and onBindViewHolder casts
 * the item at that position back to its subtype, so each holder type and its item class must stay
 * paired. Callers replace items as a whole and must notify the adapter themselves.
 */
package exams.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateTextBinding
import app.binding.TextPairBinding
import app.binding.TimetableBaseBinding
import app.list.InteractiveItem
import edu.fendatix.monashmobile.R
import exams.schedule.ExamScheduleListAdapter.ExamScheduleViewHolder.CountdownViewHolder
import exams.schedule.ExamScheduleListAdapter.ExamScheduleViewHolder.ExamItemViewHolder
import exams.schedule.ExamScheduleListAdapter.ExamScheduleViewHolder.FooterViewHolder

/**
 * Holds the data displayed by the RecyclerView in the [ExamScheduleListFragment]
 */
class ExamScheduleListAdapter : RecyclerView.Adapter<ExamScheduleListAdapter.ExamScheduleViewHolder>() {

    /**
     * The owner replaces this as a whole, and assigning it does not notify the RecyclerView.
     */
    var items: List<ExamListItem> = emptyList()

    /**
     * For example, CountdownItem has viewType 1 and maps to holder type 0, so the numbers in
     * onCreateViewHolder follow this shift.
     */
    override fun getItemViewType(position: Int): Int {
        // Item view types start at one, holder types at zero
        return items[position].viewType - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding: TextPairBinding = DataBindingUtil.inflate(
                    inflater, R.layout.item_next_exam_countdown,
                    parent, false
                )
                CountdownViewHolder(binding)
            }
            1 -> {
                val binding: TimetableBaseBinding = DataBindingUtil.inflate(
                    inflater, R.layout.item_exam_event,
                    parent, false
                )
                ExamItemViewHolder(binding)
            }
            2 -> {
                val binding: DateTextBinding = DataBindingUtil.inflate(
                    inflater, R.layout.item_exam_schedule_footer,
                    parent, false
                )
                FooterViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Illegal ItemHolder type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ExamScheduleViewHolder, position: Int) {
        when (holder) {
            is CountdownViewHolder -> {
                // The cast holds because only CountdownItem produces the countdown holder type. A
                // mismatched item would throw ClassCastException here.
                val item = items[position] as ExamListItem.CountdownItem
                val context = holder.binding.root.context

                // A daysUntilNextExam of 0 reads as today and 1 as tomorrow. Any other count, for
                // example 5, is passed to the x-days string as its format argument.
                holder.binding.setPrimaryText(when (item.daysUntilNextExam) {
                    0 -> context.getString(R.string.day_string_today)
                    1 -> context.getString(R.string.day_string_tomorrow)
                    else -> context.getString(R.string.day_string_x_days, item.daysUntilNextExam)
                })

                // Only 0 and 1 get the today-or-tomorrow label, matching the primary text. A
                // negative count falls through to the days label.
                holder.binding.setSecondaryText(if (item.daysUntilNextExam < 2 && item.daysUntilNextExam >= 0) {
                    context.getString(R.string.exam_countdown_label_today_or_tomorrow)
                } else {
                    context.getString(R.string.exam_countdown_label_days)
                })
            }
            is ExamItemViewHolder -> {
                val item = items[position] as ExamListItem.ExamItem
                holder.binding.setEvent(item.examItemModel)
            }
            is FooterViewHolder -> {
                val item = items[position] as ExamListItem.FooterItem
                holder.binding.setDateMillis(item.updatedAt)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holders are interactive by default, and only the exam row narrows this.
     */
    abstract class ExamScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view), InteractiveItem {
        class ExamItemViewHolder(val binding: TimetableBaseBinding) : ExamScheduleViewHolder(binding.root) {
            override fun isInteractive(): Boolean {
                // An exam row counts as interactive only when it is the first but not the last
                // exam of its day. A null bound event gives false.
                return binding.event?.isFirstExamOnDay == true && binding.event?.isLastExamOnDay == false
            }
        }
        class CountdownViewHolder(val binding: TextPairBinding) : ExamScheduleViewHolder(binding.root)
        class FooterViewHolder(val binding: DateTextBinding) : ExamScheduleViewHolder(binding.root)

        override fun isInteractive(): Boolean = true
    }
}
