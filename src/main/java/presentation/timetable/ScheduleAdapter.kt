/*
 * Feeds a RecyclerView with a timetable list of mixed rows: section titles, date headers, class,
 * exam, assignment, quiz and all-day events, a disclaimer, an exam message, a smart card and a
 * footer. getItemViewType turns each item's viewType into a holder kind, onCreateViewHolder
 * inflates the matching data-binding layout and wraps it in one of the nested holders, and
 * onBindViewHolder hands the item at that position to the holder's bind. updateItems replaces the
 * shared items list and picks how to notify observers, so that an exam message or smart card
 * appearing at the top, or a smart card leaving it, is reported as a one-row change.
 */
package presentation.timetable

import app.binding.BaseSubjectBinding
import app.binding.ButtonBinding
import app.binding.EventDetailsBinding4
import app.binding.ExamDetailBaseBinding
import app.binding.ImageTextBinding
import app.binding.TextFieldBinding
import app.binding.TimestampBinding
import app.binding.TimetableEventBinding2
import app.binding.TimetableEventBindingBase
import app.binding.TimetableEventItemBinding3
import app.binding.TimetableEventItemBinding4
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.util.resolveText
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent
import java.util.Objects

/**
 * assessmentViewModel is needed only when a disclaimer row is created; smartCardViewModel may stay
 * null and is passed on as is. onItemClickListener receives the bound item for class, exam,
 * assignment, quiz and exam message rows only.
 */
internal class ScheduleAdapter(private val lifecycleOwner: LifecycleOwner, private val assessmentViewModel: ScheduleScreen?, private val smartCardViewModel: WeeklyScheduleListViewModel?, private val onItemClickListener: (ScheduleItem) -> Unit) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {
    /**
     * Current rows, replaced as a whole by updateItems and read by getItemCount, getItemViewType
     * and onBindViewHolder; it starts empty, so the list shows nothing until the first update.
     */
    private var items: List<ScheduleItem> = emptyList()

    /**
     * Base for every row holder; bind runs again each time a recycled holder gets a new item, so
     * each subclass must overwrite whatever it set before.
     */
    abstract class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: ScheduleItem)

        class AllDayViewHolder(private val binding: TimetableEventBinding2) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                // The cast throws ClassCastException if this layout is paired with anything but an
                // EventItem.
                val event = item as ScheduleItem.EventItem
                binding.setSession(event)
                binding.setEvent(event.event)
            }
        }

        class AssignmentViewHolder(private val binding: EventDetailsBinding4, private val onItemClickListener: (ScheduleItem) -> Unit) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                val event = item as ScheduleItem.EventItem
                // The listener is reassigned on every bind so a recycled row reports its current
                // item, not the one it showed before.
                itemView.setOnClickListener { onItemClickListener(item) }
                binding.setTimetableItem(event.withRelativeTime)
                binding.setEvent(event.event)
                // Throws ClassCastException unless the event data is AssignmentData, the payload
                // the status binding reads.
                binding.setStatus(event.event.data as TimetableEvent.EventData.AssignmentData)
            }
        }

        class ClassViewHolder(private val binding: TimetableEventBindingBase, private val onItemClickListener: (ScheduleItem) -> Unit) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                val event = item as ScheduleItem.EventItem
                itemView.setOnClickListener { onItemClickListener(item) }
                binding.setAssessment(event.withRelativeTime)
                binding.setEvent(event.event)
                event.event.data as TimetableEvent.EventData.ClassData
                binding.resetBindings()
            }
        }

        class DateViewHolder(private val binding: ExamDetailBaseBinding) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                // Unlike the event holders, a non-DateRow is ignored here and the row keeps
                // whatever it showed before.
                val dateRow = item as? ScheduleItem.DateRow
                if (dateRow != null) {
                    val context = itemView.context
                    binding.setTitle(dateRow.dateTitleString.resolveText(context))
                    binding.setSubtitle(dateRow.dateSubtitleString.resolveText(context))
                    binding.setCount(dateRow.daysUntilDate)
                }
            }
        }

        class DisclaimerViewHolder(private val binding: ButtonBinding, private val assessmentViewModel: ScheduleScreen) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                // Only the shared view model is bound; the item itself is ignored, so every
                // disclaimer row looks the same.
                binding.setViewModel(assessmentViewModel)
            }
        }

        // The binding is not kept, since nothing is bound into this layout; only the click is
        // wired.
        class ExamMessageViewHolder(binding: BaseSubjectBinding, private val onItemClickListener: (ScheduleItem) -> Unit) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                itemView.setOnClickListener { onItemClickListener(item) }
            }
        }

        class ExamViewHolder(private val binding: TimetableEventItemBinding3, private val onItemClickListener: (ScheduleItem) -> Unit) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                val event = item as ScheduleItem.EventItem
                itemView.setOnClickListener { onItemClickListener(item) }
                binding.setItem(event.withRelativeTime)
                binding.setEvent(event.event)
                event.event.data as TimetableEvent.EventData.ExamData
                binding.onEventCleared()
            }
        }

        class FooterViewHolder(private val binding: TimestampBinding) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                // Throws ClassCastException if the item is not a FooterItem.
                binding.setTimestamp((item as ScheduleItem.FooterItem).updatedAt)
            }
        }

        class QuizViewHolder(private val binding: TimetableEventItemBinding4, private val onItemClickListener: (ScheduleItem) -> Unit) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                val event = item as ScheduleItem.EventItem
                itemView.setOnClickListener { onItemClickListener(item) }
                binding.setItemState(event.withRelativeTime)
                binding.setEvent(event.event)
                // setEventState receives the QuizData payload; any other data type throws.
                binding.setEventState(event.event.data as TimetableEvent.EventData.QuizData)
            }
        }

        class SectionTitleViewHolder(private val binding: TextFieldBinding) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                // Only the title of a DateRow is shown here; the subtitle and day count used by
                // DateViewHolder are left out.
                if (item is ScheduleItem.DateRow) {
                    val dateTitle = item.dateTitleString
                    val context = itemView.context
                    binding.setText(dateTitle.resolveText(context))
                }
            }
        }

        class SmartCardViewHolder(private val binding: ImageTextBinding, private val smartCardViewModel: WeeklyScheduleListViewModel?) : ScheduleViewHolder(binding.root) {

            override fun bind(item: ScheduleItem) {
                binding.setUser((item as ScheduleItem.SmartCardItem).data)
                binding.setDetail(smartCardViewModel)
                // True when the UI is in night mode.
                var isDarkMode = false
                val res: Resources? = binding.root.context.resources
                if (res != null) {
                    val config: Configuration? = res.configuration
                    if (config != null) {
                        // Keeps the bits of uiMode selected by 48 and compares them to 32; any
                        // other value, or missing resources or configuration, leaves the flag
                        // false.
                        isDarkMode = (config.uiMode and 48) == 32
                    }
                }
                // The flag is worked out again on each bind, so a row picks up a theme change once
                // it is rebound.
                binding.setFlag(isDarkMode)
            }
        }
    }

    /**
     * PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring saved scroll state until the list
     * has at least one item, so a position saved before recreation is not spent on the initial
     * empty list.
     */
    init {
        // Configures the base adapter and notifies its observers.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is already shifted down by one in getItemViewType; values 0, 1 and 3 to 11 are
     * handled, and any other value reaches the exception at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val binding2 = DataBindingUtil.inflate<TextFieldBinding>(inflater, R.layout.item_timetable_event_section_title, parent, false)
            return ScheduleViewHolder.SectionTitleViewHolder(binding2)
        }
        if (viewType == 1) {
            val binding3 = DataBindingUtil.inflate<ExamDetailBaseBinding>(inflater, R.layout.item_timetable_event_date, parent, false)
            return ScheduleViewHolder.DateViewHolder(binding3)
        }
        if (viewType == 8) {
            // Throws NullPointerException with this message when a disclaimer row appears but no
            // view model was given, before any layout is inflated.
            Objects.requireNonNull(assessmentViewModel, "AssessmentDisclaimerViewModel must be provided to adapter if Dislaimer item is to be utilised.")
            val binding4 = DataBindingUtil.inflate<ButtonBinding>(inflater, R.layout.item_assessments_disclaimer, parent, false)
            // Only the disclaimer binding gets the lifecycle owner, which lets LiveData read in
            // its layout keep the row updated.
            binding4.lifecycleOwner = lifecycleOwner
            return ScheduleViewHolder.DisclaimerViewHolder(binding4, assessmentViewModel!!)
        }
        if (viewType == 10) {
            val binding5 = DataBindingUtil.inflate<BaseSubjectBinding>(inflater, R.layout.item_exam_timetable_message, parent, false)
            return ScheduleViewHolder.ExamMessageViewHolder(binding5, onItemClickListener)
        }
        if (viewType == 9) {
            val binding6 = DataBindingUtil.inflate<TimestampBinding>(inflater, R.layout.item_timetable_footer, parent, false)
            return ScheduleViewHolder.FooterViewHolder(binding6)
        }
        if (viewType == 3) {
            val timetableEventBindingBase = DataBindingUtil.inflate<TimetableEventBindingBase>(inflater, R.layout.item_timetable_event_class, parent, false)
            return ScheduleViewHolder.ClassViewHolder(timetableEventBindingBase, onItemClickListener)
        }
        if (viewType == 4) {
            val timetableEventItemBinding3 = DataBindingUtil.inflate<TimetableEventItemBinding3>(inflater, R.layout.item_timetable_event_exam, parent, false)
            return ScheduleViewHolder.ExamViewHolder(timetableEventItemBinding3, onItemClickListener)
        }
        if (viewType == 5) {
            val eventDetailsBinding4 = DataBindingUtil.inflate<EventDetailsBinding4>(inflater, R.layout.item_timetable_event_assignment, parent, false)
            return ScheduleViewHolder.AssignmentViewHolder(eventDetailsBinding4, onItemClickListener)
        }
        if (viewType == 6) {
            val timetableEventItemBinding4 = DataBindingUtil.inflate<TimetableEventItemBinding4>(inflater, R.layout.item_timetable_event_quiz, parent, false)
            return ScheduleViewHolder.QuizViewHolder(timetableEventItemBinding4, onItemClickListener)
        }
        if (viewType == 7) {
            val timetableEventBinding2 = DataBindingUtil.inflate<TimetableEventBinding2>(inflater, R.layout.item_timetable_event_all_day, parent, false)
            return ScheduleViewHolder.AllDayViewHolder(timetableEventBinding2)
        }
        if (viewType == 11) {
            val binding7 = DataBindingUtil.inflate<ImageTextBinding>(inflater, R.layout.item_smart_card, parent, false)
            // smartCardViewModel may be null here; the holder hands it to the binding unchanged.
            return ScheduleViewHolder.SmartCardViewHolder(binding7, smartCardViewModel)
        }
        throw IllegalArgumentException("Illegal ScheduleViewHolder type: " + viewType)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        // Holder kind and item come from the same position, so the casts in bind hold as long as
        // each item's viewType matches its class.
        holder.bind(items[position])
    }

    fun updateItems(newItems: List<ScheduleItem>) {
        // Branches are tried in order and the first match wins; if either list is empty only the
        // last branch can match, so the first load and clearing the list both take a full refresh.
        if (isAppendingType(newItems, ScheduleItem.ExamTimetableMessageItem::class.java)) {
            removeFirstItem(newItems)
        } else if (isRemovingType(newItems, ScheduleItem.SmartCardItem::class.java)) {
            items = newItems
            notifyItemRangeRemoved(0, 1)
            notifyDataSetChanged()
        } else if (isAppendingType(newItems, ScheduleItem.SmartCardItem::class.java)) {
            removeFirstItem(newItems)
        } else if (isRemovingType(newItems, ScheduleItem.SmartCardItem::class.java)) {
            items = newItems
            notifyItemRangeRemoved(0, 1)
            notifyDataSetChanged()
        } else {
            // Any other change, including an empty old or new list, redraws every row.
            items = newItems
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Shifts ScheduleItem.viewType down by one: an item with viewType 1 gives 0 and becomes a
        // section title row, one with 12 gives 11 and becomes a smart card row.
        return items[position].viewType - 1
    }

    // Binds the list without its first item, then restores it and notifies the observers about position 0.
    fun removeFirstItem(newItems: List<ScheduleItem>) {
        // Example: old [A, B], new [M, A, B]; observers first see [A, B], then M inserted at 0, so
        // only the new top row animates in. subList(1, 0) would throw on an empty list, which
        // isAppendingType rules out for both callers.
        items = newItems.subList(1, newItems.size)
        notifyDataSetChanged()
        items = newItems
        notifyItemRangeInserted(0, 1)
    }

    fun isRemovingType(newItems: List<ScheduleItem>, type: Class<*>): Boolean {
        // True only when both lists are non-empty, the current first item is an instance of type
        // and the new first item is not; e.g. old [SmartCard, A] and new [A] give true.
        return !items.isEmpty() && type.isAssignableFrom(items.first().javaClass) && !newItems.isEmpty() && !type.isAssignableFrom(newItems.first().javaClass)
    }

    fun isAppendingType(newItems: List<ScheduleItem>, type: Class<*>): Boolean {
        // Mirror of isRemovingType: the new first item is of type and the current first is not,
        // e.g. old [A] and new [SmartCard, A].
        return !newItems.isEmpty() && type.isAssignableFrom(newItems.first().javaClass) && !items.isEmpty() && !type.isAssignableFrom(items.first().javaClass)
    }
}
