/*
 * Wires the back button of a timetable toolbar to open the safety screen. setToolbarModel stores
 * the TimetableViewModel and marks it dirty, but executeBindings only attaches the single
 * ClickListener on a full rebind. The model is therefore read at tap time in onClick, not copied
 * into any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;

import callback.ClickListener;

import presentation.timetable.TimetableViewModel;

import app.navigation.Route;
import app.display.StringOrResource;

import scene.Action;
import scene.Scene;

public final class ToolbarBinding3 extends ToolbarBinding2 implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar has no binding tag, so it is mapped to slot 2 of the three-slot array.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public final ClickListener clickListener;
    public long dirtyFlags = -1L;

    public ToolbarBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private ToolbarBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the app bar, 2 the toolbar and 1 the back button.
        super(bindingComponent, view, (AppBarLayout) bindings[0], (MaterialToolbar) bindings[2], (ImageButton) bindings[1]);
        this.appBar.setTag(null);
        this.backButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.ToolbarBinding2
    public final void setToolbarModel(TimetableViewModel timetableViewModel) {
        this.toolbarModel = timetableViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i, View view) {
        // With no model set, the tap does nothing. Otherwise it navigates first, then records an
        // analytics event built from the model's current view state, the open-security action and
        // a label resource.
        TimetableViewModel timetableViewModel = this.toolbarModel;
        if ((timetableViewModel != null ? 1 : 0) != 0) {
            timetableViewModel.navigateTo(new Route.Screen.SafetyScreen(true));
            timetableViewModel.trackAnalytics(new Scene.ShowText(timetableViewModel.getViewState(), Action.ItemAction.OpenSecurityScene.INSTANCE, new StringOrResource(R.string.monash_safe_analytics_label)));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll. The model bit 1 needs no view update because
        // onClick reads toolbarModel directly.
        if ((j & 2) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false means the model can only be set through setToolbarModel.
        return false;
    }
}
