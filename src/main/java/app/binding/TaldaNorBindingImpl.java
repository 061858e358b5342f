/*
 * Binds a top-up screen's header, loading state and payment info onto a progress bar and two
 * included bindings, the payment info card and the pay button. Setters set bits 0x8, 0x10 and 0x20
 * and request a rebind; bits 0x1, 0x2 and 0x4 come from change notices of the card, the loading
 * LiveData and the pay button, and 0x40 marks a full invalidation. executeBindings pushes each
 * value only when a bit in its mask is set, then always runs both included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.mpass.TopUpMPassViewModel2;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import edu.fendatix.monashmobile.R;
import banner.ItemData;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

public final class TaldaNorBindingImpl extends TaldaNorBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_ID_MAP;

  public long dirtyFlags = -1L;

  /**
   * Shown only while the loading LiveData holds true.
   */
  public final LinearProgressIndicator progressIndicator;

  public TaldaNorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
  }

  private TaldaNorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 root, 1 constraint layout, 2 scroll view, 3 progress bar, 4 app bar view, 5 payment
    // info, 6 pay button; the app bar is wrapped only if its view was found and is otherwise null.
    super(bindingComponent, root, bindings[4] != null ? AppBarBinding2.inflate((View) bindings[4]) : null, (ActionButtonsBinding2) bindings[6], (CardFormBinding) bindings[5], (CoordinatorLayout) bindings[0], (ScrollView) bindings[2]);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.progressIndicator = (LinearProgressIndicator) bindings[3];
    this.progressIndicator.setTag(null);
    // Registered as contained so rebind requests from these includes reach this binding; the app
    // bar is not registered.
    setContainedBinding(this.topUpPayButton);
    setContainedBinding(this.topUpPaymentInfo);
    this.root.setTag(null);
    this.scrollView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setHeader(ItemData header) {
    this.header = header;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setLoading(ResultShimViewModel<Boolean> loading) {
    this.loading = loading;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void setPaymentInfo(TopUpMPassViewModel2 paymentInfo) {
    this.paymentInfo = paymentInfo;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ItemData header = this.header;
    ResultShimViewModel<Boolean> loading = this.loading;
    TopUpMPassViewModel2 paymentInfo = this.paymentInfo;
    LiveData loadingSingleUseLiveData = null;
    Boolean loadingSingleUseLiveDataValue = null;
    boolean loadingSingleUseLiveDataValueBoolean = false;

    // 0x52 is the loading setter, a LiveData change or a full invalidation, and each of these
    // re-reads the LiveData so its current value is shown.
    if ((dirtyFlags & 0x52L) != 0) {
      if (loading != null) {
        // read loading.singleUseLiveData
        loadingSingleUseLiveData = loading.isProgressing;
      }

      // Moves observation to the current LiveData under local id 1, so a later value change
      // arrives through onFieldChange; a null LiveData just drops the old observation. Updates
      // arrive only once a lifecycle owner is set.
      updateLiveDataRegistration(1, loadingSingleUseLiveData);

      if (loadingSingleUseLiveData != null) {
        // read loading.singleUseLiveData.getValue()
        loadingSingleUseLiveDataValue = (Boolean) loadingSingleUseLiveData.getValue();
      }

      // A null loading model, null LiveData or null value all unbox to false and hide the progress
      // bar; a true value shows it.
      loadingSingleUseLiveDataValueBoolean = safeUnbox(loadingSingleUseLiveDataValue);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.topUpPayButton.setViewModel(paymentInfo);
      this.topUpPaymentInfo.setFormModel(paymentInfo);
    }
    // 0x48 is the header setter or a full invalidation.
    if ((dirtyFlags & 0x48L) != 0) {
      this.topUpPaymentInfo.setPassSummary(header);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      ViewBindingAdapter.setVisible(this.progressIndicator, loadingSingleUseLiveDataValueBoolean);
    }
    // 0x50 passes the loading model itself to both includes on the setter or a full invalidation,
    // but not on a LiveData change alone.
    if ((dirtyFlags & 0x50L) != 0) {
      this.topUpPayButton.setLoading(loading);
      this.topUpPaymentInfo.setLoading(loading);
    }
    executeBindingsOn(this.topUpPaymentInfo);
    executeBindingsOn(this.topUpPayButton);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (this.topUpPaymentInfo.hasPendingBindings()) {
      return true;
    }
    if (this.topUpPayButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns 0x40, dropping earlier bits; 0x40 lies in every mask, so the next pass rebinds all
      // values.
      dirtyFlags = 0x40L;
    }
    this.topUpPaymentInfo.invalidateAll();
    this.topUpPayButton.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTopUpPaymentInfo((CardFormBinding) object, fieldId);
      case 1 :
        // Local id 1 is the LiveData registered in executeBindings; ids 0 and 2 are the included
        // bindings.
        return onChangeLoadingSingleUseLiveData((LiveData) object, fieldId);
      case 2 :
        return onChangeTopUpPayButton((ActionButtonsBinding2) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTopUpPaymentInfo(CardFormBinding TopUpPaymentInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingSingleUseLiveData(LiveData loadingSingleUseLiveData,
      int fieldId) {
    // Sets 0x2, which is in the 0x52 mask, so the next pass re-reads the value and updates the
    // progress bar.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTopUpPayButton(ActionButtonsBinding2 TopUpPayButton, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner enables LiveData observation here and is passed to both includes; the app bar
    // binding gets none.
    super.setLifecycleOwner(lifecycleOwner);
    this.topUpPaymentInfo.setLifecycleOwner(lifecycleOwner);
    this.topUpPayButton.setLifecycleOwner(lifecycleOwner);
  }

  static {
    // Slot 1 includes the pay button at 6 and slot 2 the payment info at 5; the app bar is found
    // by id into slot 4.
    INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    INCLUDES.setIncludes(1, new String[] {"layout_m_pass_top_up_pay_button"}, new int[] {6}, new int[] {R.layout.layout_m_pass_top_up_pay_button});
    INCLUDES.setIncludes(2, new String[] {"layout_m_pass_top_up_payment_info"}, new int[] {5}, new int[] {R.layout.layout_m_pass_top_up_payment_info});
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.appbar, 4);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; variables must come through the typed setters.
    return false;
  }
}
