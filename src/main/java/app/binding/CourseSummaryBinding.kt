/*
 * Binds a course-summary form: a spinner listing the view model's course names, two text views for
 * the selected course's grade point average and weighted average mark, and a label for a
 * selected-item string. executeBindings registers the view model's three StateFlows, so their
 * emissions arrive in onFieldChange; that method sets one dirty bit per flow and requests a
 * rebind. The options and selectedItem setters and invalidateAll add their own bits, and
 * executeBindings snapshots the bits and updates only the views whose inputs changed. Spinner
 * choices flow back through spinnerListener into courseIndex, which makes the selection two-way.
 */
package app.binding

import pririrex.PririRexViewModel
import android.util.SparseIntArray
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import app.results.Course
import edu.fendatix.monashmobile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import garverix.BindingRefreshAction
import garverix.ItemSelectedListener
import garverix.ViewBindingAdapter

class CourseSummaryBinding private constructor (
  component: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>) :
    SpinnerFormBinding(
      component,
      root,
      bindings[4] as TextView,
      bindings[1] as Spinner,
      bindings[2] as TextView,
      bindings[3] as TextView)
{
  // Writes the spinner's selected position back into the view model.
  var spinnerListener: InverseBindingListener? = object : InverseBindingListener {
    // Runs on each spinner selection and writes nothing when no options are bound or courseIndex
    // is null. A changed value makes courseIndex emit, which sets bit 0x2 and rebinds the spinner.
    override fun onChange() {
      val selectedItemPosition: Int = spinner.selectedItemPosition
      val optionsMutable: PririRexViewModel? = options
      if (optionsMutable != null) {
        val optionsCourseIndex = optionsMutable.courseIndex
        if (optionsCourseIndex != null) {
          optionsCourseIndex.value = selectedItemPosition
        }
      }
    }
  }
  /**
   * Dirty bits: 0x1 means courseNames emitted, 0x2 courseIndex emitted, 0x4 courseResults emitted,
   * 0x8 selectedItem set, 0x10 options set and 0x20 a full rebind. The masks below combine them;
   * for example, 0x31 means courseNames, options or a full rebind.
   */
  var _dirtyFlags: Long = -1L

  /**
   * mapBindings fills a 7-slot array, with slots 5 and 6 coming from the two title ids in
   * sViewsWithIds.
   */
  constructor(component: DataBindingComponent?, root: View) :
      this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds))

  public override fun executeBindings() {
    var dirtyFlagsMutable: Long = 0
    synchronized(this) {
      dirtyFlagsMutable = _dirtyFlags
      _dirtyFlags = 0
    }
    var selectedItemMutable: String? = selectedItem
    val optionsMutable: PririRexViewModel? = options
    // Mask 0x28 covers selectedItem changes and full rebinds, and only those recompute the label.
    val selectedItemFlags: Long = dirtyFlagsMutable and 0x28L
    var selectedItemVisible: Boolean = false
    var selectedItemIsNull: Boolean = false
    if (selectedItemFlags != 0L) {
      selectedItemVisible = selectedItemMutable != null
      selectedItemIsNull = selectedItemMutable == null
      if (selectedItemFlags != 0L) {
        if (selectedItemIsNull) {
          dirtyFlagsMutable = dirtyFlagsMutable or 0x200L
        } else {
          dirtyFlagsMutable = dirtyFlagsMutable or 0x100L
        }
      }
    }
    var courseNamesValue: List<*>? = null
    var optionsCourseIndexInt: Int = 0
    var gradePointAverage: String? = null
    var weightedAverageMark: String? = null
    var gradePointAverageIsNull: Boolean = false
    if ((dirtyFlagsMutable and 0x37L) != 0L) {
      if ((dirtyFlagsMutable and 0x31L) != 0L) {
        val optionsCourseNames = if (optionsMutable != null) optionsMutable.courseNames else null
        // Registers courseNames under local id 0, so its later emissions reach onFieldChange with
        // id 0 and set bit 0x1.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, optionsCourseNames)
        if (optionsCourseNames != null) {
          courseNamesValue = optionsCourseNames.value
        }
      }
      if ((dirtyFlagsMutable and 0x32L) != 0L) {
        val optionsCourseIndex = if (optionsMutable != null) optionsMutable.courseIndex else null
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, optionsCourseIndex)
        // The unboxing turns a null courseIndex or a null value into 0, so the spinner falls back
        // to its first entry.
        optionsCourseIndexInt = ViewDataBinding.safeUnbox(if (optionsCourseIndex != null) optionsCourseIndex.value else null)
      }
      val courseResultsFlags: Long = dirtyFlagsMutable and 0x34L
      if (courseResultsFlags != 0L) {
        val optionsCourseResults = if (optionsMutable != null) optionsMutable.courseResults else null
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, optionsCourseResults)
        // With no course result both values stay null. Below, a null GPA is replaced with the
        // unavailable-text string, while a null mark goes to valueView as it is.
        val courseResultsMutable: Course? = if (optionsCourseResults != null) optionsCourseResults.value else null
        if (courseResultsMutable != null) {
          weightedAverageMark = courseResultsMutable.weightedAverageMark
          gradePointAverage = courseResultsMutable.gradePointAverage
        }
        gradePointAverageIsNull = gradePointAverage == null
        if (courseResultsFlags != 0L) {
          if (gradePointAverageIsNull) {
            dirtyFlagsMutable = dirtyFlagsMutable or 0x80L
          } else {
            dirtyFlagsMutable = dirtyFlagsMutable or 0x40L
          }
        }
      }
    }
    val courseResultsFlags: Long = dirtyFlagsMutable and 0x34L
    // The GPA fallback applies only when the results are dirty. For example, a Course whose
    // gradePointAverage is null shows R.string.gpa_or_wam_unavailable in hintView.
    if (courseResultsFlags != 0L) {
      if (gradePointAverageIsNull) {
        gradePointAverage = hintView.resources.getString(R.string.gpa_or_wam_unavailable)
      }
    } else {
      gradePointAverage = null
    }
    val selectedItemTextFlags: Long = dirtyFlagsMutable and 0x28L
    // A null selectedItem becomes empty text and hides labelView, while a non-null one is shown as
    // it is.
    if (selectedItemTextFlags != 0L) {
      if (selectedItemIsNull) {
        selectedItemMutable = ""
      }
    } else {
      selectedItemMutable = null
    }
    if (courseResultsFlags != 0L) {
      TextViewBindingAdapter.setText(hintView, gradePointAverage)
      TextViewBindingAdapter.setText(valueView, weightedAverageMark)
    }
    if ((dirtyFlagsMutable and 0x32L) != 0L) {
      // setSelection is skipped when the position already matches. This stops a value written by
      // spinnerListener from being pushed back into the spinner and firing another selection
      // event.
      if (spinner.selectedItemPosition != optionsCourseIndexInt) {
        spinner.setSelection(optionsCourseIndexInt)
      }
    }
    // The selection listener is attached only on a full rebind (bit 0x20), which init triggers.
    if ((dirtyFlagsMutable and 0x20L) != 0L) {
      val listener: InverseBindingListener? = spinnerListener
      if (listener != null) {
        spinner.setOnItemSelectedListener(ItemSelectedListener(BindingRefreshAction(listener)))
      }
    }
    if ((dirtyFlagsMutable and 0x31L) != 0L) {
      // A null names value leaves the spinner's current entries in place. The list is replaced
      // only if the spinner's adapter is an ArrayAdapter.
      if (courseNamesValue != null) {
        @Suppress("UNCHECKED_CAST")
        val adapter = spinner.adapter as? ArrayAdapter<Any?>
        if (adapter != null) {
          adapter.clear()
        }
        if (adapter != null) {
          adapter.addAll(*courseNamesValue.toTypedArray())
        }
        // A single course leaves nothing to choose, so the spinner is locked.
        if (courseNamesValue.size == 1) {
          spinner.setEnabled(false)
          spinner.setBackground(null)
        }
      }
    }
    if (selectedItemTextFlags != 0L) {
      TextViewBindingAdapter.setText(labelView, selectedItemMutable)
      ViewBindingAdapter.setVisible(labelView, selectedItemVisible)
    }
  }
  init {
    bindings[6] as TextView
    bindings[5] as TextView
    hintView.setTag(null)
    spinner.setTag(null)
    labelView.setTag(null)
    valueView.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    root.setTag(R.id.dataBinding, this)

    // Sets bit 0x20, so the first pass fills every view and attaches the spinner listener.
    invalidateAll()
  }

  /**
   * Returns false for every id, so options and selectedItem are bound only through their setters.
   */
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
      _dirtyFlags = 0x20L
    }
    requestRebind();
  }

  /**
   * Bit 0x10 falls inside every flow mask, so a new options object re-registers and rereads all
   * three of its flows.
   */
  override fun setOptions(options: PririRexViewModel?) {
    this.options = options
    synchronized(this) {
      _dirtyFlags = _dirtyFlags or 0x10L
    }
    notifyPropertyChanged(58)
    requestRebind()
  }

  /**
   * Bit 0x8 falls only inside mask 0x28, so this refreshes just labelView.
   */
  override fun setSelectedItem(selectedItem: String?) {
    this.selectedItem = selectedItem
    synchronized(this) {
      _dirtyFlags = _dirtyFlags or 0x8L
    }
    notifyPropertyChanged(14)
    requestRebind()
  }

  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // The local ids match those passed to updateStateFlowRegistration: 0 for courseNames, 1 for
    // courseIndex and 2 for courseResults.
    when (localFieldId) {
        0 -> return onChangeOptionsCourseNames(`object` as StateFlow<*>?, fieldId)
        1 -> return onChangeOptionsCourseIndex(`object` as MutableStateFlow<*>?, fieldId)
        2 -> return onChangeOptionsCourseResults(`object` as StateFlow<*>?, fieldId)
    }
    return false;
  }

  private fun onChangeOptionsCourseNames(
    optionsCourseNames: StateFlow<*>?,
    fieldId: Int
  ): Boolean {
    // Only whole-value notifications (fieldId 0) mark the flow dirty, and returning true tells the
    // binding to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        _dirtyFlags = _dirtyFlags or 0x1L
      }
      return true;
    }
    return false;
  }

  private fun onChangeOptionsCourseIndex(optionsCourseIndex: MutableStateFlow<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        _dirtyFlags = _dirtyFlags or 0x2L
      }
      return true;
    }
    return false;
  }

  private fun onChangeOptionsCourseResults(
    optionsCourseResults: StateFlow<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        _dirtyFlags = _dirtyFlags or 0x4L
      }
      return true;
    }
    return false;
  }

  companion object {

    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray();
    /**
     * Maps the two title ids to slots 5 and 6 of the binding array and is filled once, when the
     * class loads.
     */
    init {
        sViewsWithIds.put(R.id.course_wam_title, 5);
        sViewsWithIds.put(R.id.course_gpa_title, 6);
    }
  }
}
