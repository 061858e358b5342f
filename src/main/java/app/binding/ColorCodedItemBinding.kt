/*
 * Binds one exam entry of a timetable list to its views, shaping the entry's background by whether
 * it opens, closes, sits inside or stands alone in its day's group. setEvent stores the model,
 * sets dirty bit 0x1 and asks for a rebind; invalidateAll does the same with bit 0x2.
 * executeBindings later takes and clears those bits under the object's lock, then pushes the
 * model's texts, visibility, drawable and spacing into the views. A ClickListener created in init
 * routes clicks on the colour-coded layout back to onClick, which runs the model's own click
 * callback.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import edu.fendatix.monashmobile.R
import exams.schedule.ExamItemModel
import presentation.common.model.TextToFormat
import garverix.ViewBindingAdapter

class ColorCodedItemBinding private constructor (
  component: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>) :
    TimetableBaseBinding(
      component,
      root,
      bindings[1] as TextView,
      bindings[3] as TextView,
      bindings[6] as TextView,
      bindings[2] as TextView,
      bindings[5] as TextView,
      bindings[4] as TextView),
    ClickListener.ClickCallback
{
  // Pending-change bits: 0x1 means the event model was replaced and 0x2 means a full rebind. The
  // -1 start value is replaced by invalidateAll during init.
  var _dirtyFlags: Long = -1L
  val colorCodeLayout: ConstraintLayout
  val colorCodeView: View
  val clickListener: ClickListener

  // mapBindings fills a 9-slot array from the view tree, with slot 8 coming from R.id.colorcode
  // through sViewsWithIds. The primary constructor then casts the slots to their view types.
  constructor(component: DataBindingComponent?, root: View) :
      this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds))

  // sourceId is not checked, because this binding creates only one ClickListener (id 1). Nothing
  // happens when no event is bound or the model has no callback.
  override fun onClick(sourceId: Int, callbackArg1: View?) {
    val eventMutable: ExamItemModel? = event
    if (eventMutable != null) {
      val eventOnClickListener: Function0<Unit>? = eventMutable.onClickListener
      if (eventOnClickListener != null) {
        eventOnClickListener()
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlagsMutable: Long = 0
    // The flags are read and cleared in one locked step, so bits set while the views are being
    // updated stay pending and trigger another pass.
    synchronized(this) {
      dirtyFlagsMutable = _dirtyFlags
      _dirtyFlags = 0
    }
    val eventMutable: ExamItemModel? = event
    // Bits 0x1 and 0x2 both mean the event may differ, so either one recomputes every value below.
    val eventFlags: Long = dirtyFlagsMutable and 0x3L
    var timeInformationMutable: TextToFormat? = null
    var eventDayNumber: String? = null
    var eventMonth: String? = null
    var eventDayOfWeek: String? = null
    var eventUnitCode: String? = null
    var eventLocation: String? = null
    var colorCodeDrawableMutable: Drawable? = null
    var eventTimeInformationText: String? = null
    var eventDimensionFloat: Float = 0F
    var eventDimensionFloat1: Float = 0F
    var eventFirstExamOnDayBoolean: Boolean = false
    var colorCodeViewVisible: Boolean = false
    if (eventFlags != 0L) {
      var eventInt: Int = 0
      var eventLastExamOnDayBoolean: Boolean = false
      if (eventMutable != null) {
        eventFirstExamOnDayBoolean = eventMutable.isFirstExamOnDay
        // The background shape depends on the item's position within its day.
        if (eventFirstExamOnDayBoolean && eventMutable.isLastExamOnDay) {
          // For example, a day with three exams gives bg_item_top, bg_item_middle and
          // bg_item_bottom in that order, while a day with one exam gives bg_item_single.
          eventInt = R.drawable.bg_item_single
        } else {
          if (eventFirstExamOnDayBoolean) {
            eventInt = R.drawable.bg_item_top
          } else {
            if (eventMutable.isLastExamOnDay) {
              eventInt = R.drawable.bg_item_bottom
            } else {
              eventInt = R.drawable.bg_item_middle
            }
          }
        }
        timeInformationMutable = eventMutable.timeInformation
        eventDayNumber = eventMutable.dayNumber
        eventMonth = eventMutable.month
        eventDayOfWeek = eventMutable.dayOfWeek
        eventUnitCode = eventMutable.unitCode
        eventLocation = eventMutable.location
        // The condition holds only when the item is not the last of its day, so the colour strip
        // shows for every entry except the closing one.
        colorCodeViewVisible = (!eventFirstExamOnDayBoolean || !eventMutable.isLastExamOnDay) && !eventMutable.isLastExamOnDay
        eventLastExamOnDayBoolean = eventMutable.isLastExamOnDay
      }
      if (eventFlags != 0L) {
        if (eventLastExamOnDayBoolean) {
          dirtyFlagsMutable = dirtyFlagsMutable or 0x8L or 0x20L
        } else {
          dirtyFlagsMutable = dirtyFlagsMutable or 0x4L or 0x10L
        }
      }
      colorCodeDrawableMutable = root.context.getDrawable(eventInt)
      // The model carries a TextToFormat, which is turned into a string here with the view's
      // resources. A null timeInformation leaves the text null.
      eventTimeInformationText = timeInformationMutable?.resolveText(root.resources)
      // Only the last item of a day gets bottom padding (space_m) and a bottom margin (space_xs);
      // every other item gets zero. getDimension returns pixels as a float.
      eventDimensionFloat = if (eventLastExamOnDayBoolean) colorCodeLayout.getResources().getDimension(R.dimen.space_m) else 0.0F
      eventDimensionFloat1 = if (eventLastExamOnDayBoolean) colorCodeLayout.getResources().getDimension(R.dimen.space_xs) else 0.0F
    }
    if ((dirtyFlagsMutable and 0x3L) != 0L) {
      ViewBindingAdapter.setVisible(dayNumberView, eventFirstExamOnDayBoolean)
      TextViewBindingAdapter.setText(dayNumberView, eventDayNumber)
      ViewBindingAdapter.setVisible(dayOfWeekView, eventFirstExamOnDayBoolean)
      TextViewBindingAdapter.setText(dayOfWeekView, eventDayOfWeek)
      TextViewBindingAdapter.setText(locationView, eventLocation)
      val layoutView: View = colorCodeLayout
      val params = layoutView.getLayoutParams() as ViewGroup.MarginLayoutParams
      // Only the bottom margin is replaced. toInt truncates the pixel value, so 6.75 becomes 6,
      // and setLayoutParams makes the parent lay the view out again.
      params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, eventDimensionFloat1.toInt())
      layoutView.setLayoutParams(params)
      colorCodeLayout.setBackground(colorCodeDrawableMutable)
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(colorCodeLayout, eventDimensionFloat)
      ViewBindingAdapter.setVisibleOrInvisible(colorCodeView, colorCodeViewVisible)
      ViewBindingAdapter.setVisible(monthView, eventFirstExamOnDayBoolean)
      TextViewBindingAdapter.setText(monthView, eventMonth)
      TextViewBindingAdapter.setText(timeInformationView, eventTimeInformationText)
      TextViewBindingAdapter.setText(unitCodeView, eventUnitCode)
    }
    // The click listener does not depend on the event, so it is attached only on a full
    // invalidation (bit 0x2), which init triggers.
    if ((dirtyFlagsMutable and 0x2L) != 0L) {
      colorCodeLayout.setOnClickListener(clickListener)
    }
  }
  init {
    bindings[8] as AppCompatImageView
    // The bound views have their layout tags cleared, and the root's R.id.dataBinding tag then
    // points at this binding.
    dayNumberView.setTag(null)
    dayOfWeekView.setTag(null)
    locationView.setTag(null)
    colorCodeLayout = bindings[0] as ConstraintLayout
    colorCodeLayout.setTag(null)
    colorCodeView = bindings[7] as View
    colorCodeView.setTag(null)
    monthView.setTag(null)
    timeInformationView.setTag(null)
    unitCodeView.setTag(null)
    root.setTag(R.id.dataBinding, this)

    clickListener = ClickListener(this, 1)
    // The scheduled rebind attaches clickListener, so clickListener is created before this call.
    invalidateAll()
  }

  // Returns false for every id, so the event can only be bound through setEvent.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if(_dirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      _dirtyFlags = 0x2L
    }
    requestRebind();
  }

  override fun setEvent(event: ExamItemModel?) {
    this.event = event
    synchronized(this) {
      _dirtyFlags = _dirtyFlags or 0x1L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  // Returns false for every field, so no observed field change schedules a rebind here.
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false;
  }
  companion object {

    /**
     * Maps R.id.colorcode to slot 8 of the binding array and is filled once, when the class loads.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray();
    init {
        sViewsWithIds.put(R.id.colorcode, 8);
    }
  }
}
