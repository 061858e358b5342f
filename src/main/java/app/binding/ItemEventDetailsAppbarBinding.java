/*
 * Binds an app bar include whose only bound value is the layout's visibility. updateAppBar sets
 * visible to true, flags the change and schedules a rebind, and executeBindings then shows or
 * hides the AppBarLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;
import garverix.ViewBindingAdapter;

public final class ItemEventDetailsAppbarBinding extends AppBarBinding {

    /**
     * The toolbar has no binding expression and takes slot 1 of the 2-slot array; slot 0 is the
     * AppBarLayout root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit 0x1 means visible changed and 0x2 means a full rebind; the constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.toolbar, 1);
    }

    public ItemEventDetailsAppbarBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }
	private ItemEventDetailsAppbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[0], (MaterialToolbar) bindings[1]);
        this.appBarLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void updateAppBar() {
        this.visible = Boolean.TRUE;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visibleValue = false;
        Boolean visible = this.visible;
        // 0x3 matches either bit. safeUnbox turns a null visible into false, so right after
        // construction (flags 0x2, visible null) the app bar is hidden until updateAppBar runs.
        long visibleDirty = dirtyFlags & 0x3L;

        if (visibleDirty != 0) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
        }
        if (visibleDirty != 0) {
            ViewBindingAdapter.setVisible(this.appBarLayout, visibleValue);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
