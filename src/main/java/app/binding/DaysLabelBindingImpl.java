/*
 * Binds a count, a title and a subtitle onto three text views inside a constraint layout. Each
 * setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings then
 * takes and clears the bits under the object lock and writes only the views whose bit, or the
 * full-refresh bit, is set. The count becomes a label made of the number plus a plural days word,
 * and the label is visible only when the count is above two.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;
import garverix.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DaysLabelBindingImpl extends ExamDetailBaseBinding {
  /**
   * Bit 0x1 marks count, 0x2 title, 0x4 subtitle and 0x8 a full refresh. The constructor replaces
   * the all-ones start value with 0x8 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public DaysLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps four views with no includes and no id table: index 0 is the root layout and 1 to 3 are
    // the text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // Receives the views mapped once before the superclass constructor runs.
  private DaysLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags that were used to locate the root layout and the three text views.
    this.countView.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty so that the first binding pass writes all three views.
    invalidateAll();
  }

  @Override
  public final void setCount(Integer model) {
    this.mCount = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }

  @Override
  public final void setSubtitle(String model) {
    this.mSubtitle = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    requestRebind();
  }

  @Override
  public final void setTitle(String model) {
    this.mTitle = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Integer count = this.mCount;
    String title = this.mTitle;
    String subtitle = this.mSubtitle;
    // 0x9 is the count bit or the full-refresh bit.
    long countFlags = dirtyFlags & 0x9L;
    boolean countNonNull;
    int countInt;
    String countLabel;
    if (countFlags != 0L) {
      countNonNull = count != null;
      // safeUnbox turns a null count into 0, so the label is still built but is hidden below.
      countInt = ViewDataBinding.safeUnbox(count);
      if (countFlags != 0L) {
        if (countNonNull) {
          // 0x20 records a non-null count and 0x10 a null one; the visibility test below reads
          // 0x20.
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      Context countTextContext = getRoot().getContext();
      // For example, a count of 5 gives "5 " followed by the plural string the resources pick for
      // 5.
      countLabel = countInt + " " + countTextContext.getResources().getQuantityString(R.plurals.timespan_days, countInt);
    } else {
      countLabel = null;
      countNonNull = false;
      countInt = 0;
    }
    long titleFlags = 0xaL & dirtyFlags;
    long subtitleFlags = dirtyFlags & 0xcL;
    long countDirty = dirtyFlags & 0x9L;
    // The count label is visible only for a non-null count above two: 3 shows it, while 2, 0 or
    // null hide it.
    boolean daysGreaterThanTwo = countDirty != 0L ? !countNonNull ? false : (0x20L & dirtyFlags) != 0L && countInt > 2 : false;
    if (countDirty != 0L) {
      TextViewBindingAdapter.setText(this.countView, countLabel);
      ViewBindingAdapter.setVisible(this.countView, daysGreaterThanTwo);
    }
    if (subtitleFlags != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if (titleFlags != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x8 alone is enough, because the masks for count (0x9), title (0xa) and subtitle (0xc)
        // all include it.
        this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
