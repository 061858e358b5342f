/*
 * Binds one row of a unit attempt list from three inputs: the item state, a visible flag and a
 * label. The item state fills the unit code, grade, mark and unit title, with placeholder text for
 * a missing grade or mark, and picks a bottom or middle background depending on whether the row is
 * last. The visible flag switches the row between showing the badge and showing the grade and
 * mark. The label is the badge text. None of the inputs is observed, so changes arrive only
 * through the setters, which set dirty bits that executeBindings reads.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pririrex.adapter.PririRexAdapterItem;
import app.results.UnitAttempt;
import garverix.ViewBindingAdapter;

import edu.fendatix.monashmobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public final class UnitItemBinding extends ItemDetailsBinding {

  /**
   * The barrier is reachable only by id, in slot 6.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.barrier, 6);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Dirty bits: 0x1 item state, 0x2 visible, 0x4 label, 0x8 full invalidation. The pairs 0x10/0x20
   * last item, 0x40/0x80 unit code, 0x100/0x200 mark and 0x400/0x800 grade record which null or
   * boolean branch was taken; 0x1000/0x2000 do the same for the label.
   */
  public long dirtyFlags = -1L;

  public UnitItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
  }

  private UnitItemBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
    super(bindingComponent, view, (TextView) object[1], (TextView) object[4], (TextView) object[3],
        (TextView) object[2], (TextView) object[5]);
    Barrier barrier = (Barrier) object[6];
    this.rootLayout = (ConstraintLayout) object[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    this.footerView.setTag(null);
    this.badgeView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setUiState(PririRexAdapterItem.UnitAttemptItem uiState) {

    // The item is not registered for change notifications, so a changed item has to be set again
    // to refresh the row.
    this.uiState = uiState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void setVisible(Boolean visible) {

    this.visible = visible;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    requestRebind();
  }

  @Override
  public final void setLabel(String label) {

    this.label = label;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(56);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so setter calls during binding set bits for the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PririRexAdapterItem.UnitAttemptItem uiState = this.uiState;
    Boolean visible = this.visible;
    String label = this.label;
    String unitTitle;
    String unitCode;
    String grade;
    Integer mark;
    Drawable background;
    boolean unitCodeIsNull;
    boolean unitCodeVisible;
    boolean gradeIsNull;
    boolean markIsNotNull;

    // 0x9 is item state or full invalidation; a null item leaves every field null and selects the
    // middle background.
    if ((dirtyFlags & 0x9L) != 0L) {
      UnitAttempt unitAttempt;
      boolean isLastItem;
      if (uiState != null) {
        unitAttempt = uiState.getUnitAttempt();
        isLastItem = uiState.isLastItem();
      } else {
        isLastItem = false;
        unitAttempt = null;
      }
      if ((dirtyFlags & 0x9L) != 0L) {
        dirtyFlags |= isLastItem ? 0x20L : 0x10L;
      }
      if (unitAttempt != null) {
        unitTitle = unitAttempt.unitTitle;
        unitCode = unitAttempt.unitCode;
        grade = unitAttempt.grade;
        mark = unitAttempt.mark;
      } else {
        unitTitle = null;
        mark = null;
        unitCode = null;
        grade = null;
      }
      Context context;
      int backgroundRes;
      // The last row gets the bottom background and every other row the middle one.
      if (isLastItem) {
        context = rootLayout.getContext();
        backgroundRes = R.drawable.bg_item_bottom;
      } else {
        context = rootLayout.getContext();
        backgroundRes = R.drawable.bg_item_middle;
      }
      background = AppCompatResources.getDrawable(context, backgroundRes);
      unitCodeIsNull = unitCode == null;
      unitCodeVisible = unitCode != null;
      gradeIsNull = grade == null;
      markIsNotNull = mark != null;
      if ((dirtyFlags & 0x9L) != 0L) {
        dirtyFlags |= unitCodeIsNull ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x9L) != 0L) {
        dirtyFlags |= gradeIsNull ? 0x800L : 0x400L;
      }
      if ((dirtyFlags & 0x9L) != 0L) {
        if (markIsNotNull) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
    } else {
      background = null;
      unitTitle = null;
      unitCodeIsNull = false;
      unitCodeVisible = false;
      mark = null;
      unitCode = null;
      grade = null;
      gradeIsNull = false;
      markIsNotNull = false;
    }
    boolean badgeVisible;
    boolean detailsVisible;
    // For example, visible null unboxes to false, so the badge hides and the grade and mark show;
    // visible true shows only the badge.
    if ((dirtyFlags & 0xaL) != 0L) {
      badgeVisible = ViewDataBinding.safeUnbox(visible);
      detailsVisible = ViewDataBinding.safeUnbox(!badgeVisible);
    } else {
      badgeVisible = false;
      detailsVisible = false;
    }
    long labelFlags = dirtyFlags & 0xcL;
    boolean labelIsNull;
    if (labelFlags != 0L) {
      labelIsNull = label == null;
      if (labelFlags != 0L) {
        dirtyFlags |= labelIsNull ? 0x2000L : 0x1000L;
      }
    } else {
      labelIsNull = false;
    }
    long itemFlags = 0x9L & dirtyFlags;
    if (itemFlags != 0L) {
      if (unitCodeIsNull) {
        // An empty string is set for a missing code, but the title stays hidden because
        // unitCodeVisible is false.
        unitCode = "";
      }
      // a missing grade shows the placeholder text
      if (gradeIsNull) {
        grade = subtitleView.getResources().getString(R.string.unit_attempt_no_mark_grade);
      }
    } else {
      unitCode = null;
      grade = null;
    }
    // 0x200 means the mark is non-null; for example, a mark of 85 becomes the text "85".
    String markText = (dirtyFlags & 0x200L) != 0L ? "" + mark : null;
    long labelBindFlags = dirtyFlags & 0xcL;
    if (labelBindFlags != 0L) {
      if (labelIsNull) {
        // A null label is bound as an empty string.
        label = "";
      }
    } else {
      label = null;
    }
    if (itemFlags != 0L) {
      // a missing mark shows the placeholder text
      if (!markIsNotNull) {
        markText = this.valueView.getResources().getString(R.string.unit_attempt_no_mark_grade);
      }
    } else {
      markText = null;
    }
    // All item-derived views are refreshed together, and only when the item or a full invalidation
    // made them dirty.
    if (itemFlags != 0L) {
      rootLayout.setBackground(background);
      TextViewBindingAdapter.setText(this.titleView, unitCode);
      ViewBindingAdapter.setVisibility(titleView, unitCodeVisible);
      TextViewBindingAdapter.setText(this.subtitleView, grade);
      TextViewBindingAdapter.setText(this.valueView, markText);
      TextViewBindingAdapter.setText(this.footerView, unitTitle);
    }
    if ((dirtyFlags & 0xaL) != 0L) {
      ViewBindingAdapter.setVisibility(subtitleView, detailsVisible);
      ViewBindingAdapter.setVisibility(valueView, detailsVisible);
      ViewBindingAdapter.setVisibility(badgeView, badgeVisible);
    }
    if (labelBindFlags != 0L) {
      TextViewBindingAdapter.setText(this.badgeView, label);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Every section mask, 0x9, 0xa and 0xc, includes 0x8, so this one bit rebinds the whole row.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the row registers no observed fields.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
