/*
 * Binds a login screen layout that has no bound variables of its own. It maps 17 views, two of
 * which are included badge-button layouts that get their own child bindings. Those two children
 * are exposed as footerBar and filterBar, and this class forwards every binding lifecycle step to
 * them: invalidation, execution, pending checks and the lifecycle owner. Its dirty bits track only
 * whether a child reported a whole-object change or a full invalidation is due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import edu.fendatix.monashmobile.R;

public final class LoginActivityBinding extends DashboardBinding {

  /**
   * Sized to the 17 view slots that mapBindings fills.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);

  static {
    // Inside the view at index 1, two includes of the same badge-button layout fill slots 2 and 3
    // with child bindings.
    INCLUDES.setIncludes(
        1,
        new String[]{"item_badge_button", "item_badge_button"},
        new int[]{2, 3},
        new int[]{R.layout.item_badge_button, R.layout.item_badge_button});
  }

  /**
   * Maps views that have ids but no binding tags to slots 4 to 16, so mapBindings can find them by
   * id.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.login_background_image, 4);
    VIEW_IDS.put(R.id.main_panel, 5);
    VIEW_IDS.put(R.id.login_monash_logo, 6);
    VIEW_IDS.put(R.id.privacy_important, 7);
    VIEW_IDS.put(R.id.terms_of_use_title, 8);
    VIEW_IDS.put(R.id.terms_of_use_container, 9);
    VIEW_IDS.put(R.id.terms_body, 10);
    VIEW_IDS.put(R.id.terms_of_use_link, 11);
    VIEW_IDS.put(R.id.privacy_statement_link, 12);
    VIEW_IDS.put(R.id.btn_login, 13);
    VIEW_IDS.put(R.id.flow1, 14);
    VIEW_IDS.put(R.id.app_version, 15);
    VIEW_IDS.put(R.id.loading_overlay, 16);
  }

  /**
   * Dirty bits: 0x1 footerBar changed, 0x2 filterBar changed, 0x4 full invalidation; -1 starts
   * with every bit set.
   */
  public long dirtyFlags = -1L;

  public LoginActivityBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, VIEW_IDS));
  }

  private LoginActivityBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
    // The two CloseSearchBinding arguments are the included child bindings from slots 3 and 2;
    // slot 1 is the constraint layout that contains them.
    super(bindingComponent, view, (TextView) object[15], (Button) object[13],
        (CloseSearchBinding) object[3], (ConstraintLayout) object[16], (ImageView) object[6],
        (ConstraintLayout) object[1], (ScrollView) object[5], (CloseSearchBinding) object[2],
        (TextView) object[12], (LinearLayout) object[9], (TextView) object[11]);
    Flow flow1 = (Flow) object[14];
    ImageView loginBackgroundImage = (ImageView) object[4];
    TextView privacyImportant = (TextView) object[7];
    TextView termsBody = (TextView) object[10];
    TextView termsOfUseTitle = (TextView) object[8];
    ViewDataBinding filterBarBinding = this.filterBar;
    // Marks the included binding as contained by this one, so its rebinds are driven from this
    // parent; a missing include is skipped.
    if (filterBarBinding != null) {
        setContainedBinding(filterBarBinding);
    }
    this.contentLayout.setTag(null);
    ((FrameLayout) object[0]).setTag(null);
    ViewDataBinding footerBarBinding = this.footerBar;
    if (footerBarBinding != null) {
        setContainedBinding(footerBarBinding);
    }
    // Stores this binding on the root view so binding lookups for that view return this instance.
    view.setTag(R.id.dataBinding, this);
    // Also invalidates both children, so the first pass binds the whole tree.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is read from the flags because this layout binds no expressions; clearing them
      // just ends the pending state before the children run.
      this.dirtyFlags = 0L;
    }
    // Runs any pending bindings of each child; the footer is executed before the filter bar.
    executeBindingsOn(footerBar);
    executeBindingsOn(filterBar);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending work anywhere in the tree counts: own bits first, then the footer, then the filter
    // bar.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (footerBar.hasPendingBindings()) {
      return true;
    }
    if (filterBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Invalidating the children too makes requestRebind refresh the whole tree, not just this
      // empty expression set.
      dirtyFlags = 0x4L;
    }
    footerBar.invalidateAll();
    filterBar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is footerBar and slot 1 is filterBar; fieldId 0 is a whole-object change and sets the
    // matching dirty bit.
    switch (localFieldId) {
      case 0 :
        return onChangeFooterBar((CloseSearchBinding) object, fieldId);
      case 1 :
        return onChangeFilterBar((CloseSearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFooterBar(CloseSearchBinding FooterBar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFilterBar(CloseSearchBinding FilterBar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passing the owner to both children lets their LiveData observers follow the same lifecycle
    // as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    footerBar.setLifecycleOwner(lifecycleOwner);
    filterBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
