/*
 * Binds a FlexibleMaintenanceConfig's title and message to two TextViews. setConfig stores the
 * config, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and writes both texts when the config bit or the full-rebind bit is set.
 * The constructor maps the views once and calls invalidateAll so that a first bind pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig;
import adapters.TextBindingAdapter;

public final class MaintenanceConfigBinding extends FlexibleMaintenanceBinding {

  // View ids mapped to their index in the bound views array.
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  // Dirty bits: 0x1 = config, 0x2 = full rebind.
  public long dirtyFlags = -1L;

  public final TextView descriptionView;

  static {
    VIEWS_WITH_IDS.put(R.id.appbar, 4);
    VIEWS_WITH_IDS.put(R.id.image, 5);
  }

  public MaintenanceConfigBinding(DataBindingComponent bindings, View root) {
    // mapBindings fills six slots: tagged views by index, and the views listed in VIEWS_WITH_IDS
    // at slots 4 and 5.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, VIEWS_WITH_IDS));
  }

  private MaintenanceConfigBinding(DataBindingComponent bindings, View root, Object[] objects) {
    // The app bar is optional; when mapBindings finds no view for slot 4, the nested binding is
    // null.
    super(
        bindings,
        root,
        objects[4] != null ? AppBarBinding2.inflate((View) objects[4]) : null,
        (TextView) objects[2]
    );
    ((ScrollView) objects[0]).setTag(null);
    ((ConstraintLayout) objects[1]).setTag(null);
    this.descriptionView = (TextView) objects[3];
    this.descriptionView.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setConfig(FlexibleMaintenanceConfig value) {
    this.config = value;
    synchronized (this) {
      // Set under the lock so that a bit raised while executeBindings runs survives for the next
      // pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FlexibleMaintenanceConfig config = this.config;
    // Mask 3 joins the config bit 0x1 and the full-rebind bit 0x2; after invalidateAll the flags
    // are 0x2, and 2 & 3 = 2 triggers the write.
    long configDirty = dirtyFlags & 3;
    String title = null;
    String message = null;
    // A null config still passes a null title and message to both text setters.
    if (configDirty != 0 && config != null) {
      title = config.title;
      message = config.message;
    }
    if (configDirty != 0) {
      TextBindingAdapter.setText(this.descriptionView, message);
      TextBindingAdapter.setText(this.titleText, title);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x2L;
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
