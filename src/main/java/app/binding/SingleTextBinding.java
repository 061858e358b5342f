/*
 * Data binding that shows a teaching period header's title in a single banner text view.
 * setCardDetail sets bit 0x1 and invalidateAll assigns 0x2; either bit in the 0x3 mask makes the
 * next pass re-read the title and push it to the text view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.pririrex.adapter.PririRexAdapterItem;
import edu.fendatix.monashmobile.R;

public final class SingleTextBinding extends BannerItemBinding {
  public long dirtyFlags = -1L;

  public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 the root ConstraintLayout and 1 the banner text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    bannerText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setCardDetail(PririRexAdapterItem.TeachingPeriodHeaderItem cardDetail) {
    this.cardDetail = cardDetail;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PririRexAdapterItem.TeachingPeriodHeaderItem cardDetail = this.cardDetail;
    String cardDetailTitle = null;
    long dirtyFlagsAny3 = dirtyFlags & 0x3L;
    if (dirtyFlagsAny3 != 0) {
      // A null cardDetail leaves the title null, and null is still passed to the text setter.
      if (cardDetail != null) {
        // read cardDetail.getTitle()
        cardDetailTitle = cardDetail.getTitle();
      }
    }
    if (dirtyFlagsAny3 != 0) {
      TextViewBindingAdapter.setText(this.bannerText, cardDetailTitle);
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
      // Assigns instead of ORing, so earlier bits are dropped, but 0x2 alone still triggers a full
      // rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; use setCardDetail.
    return false;
  }
}
