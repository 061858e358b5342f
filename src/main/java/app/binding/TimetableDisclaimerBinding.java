/*
 * Binds a timetable disclaimer button that, when tapped, asks the view-model to show an alert with
 * the assessments disclaimer title and body. The ScheduleScreen view-model is read only at click
 * time. Setting it marks bit 1, but executeBindings reacts only to the full-refresh bit 2, where
 * it attaches the click listener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import logging.AppLogger;
import presentation.base.BaseViewModel;
import presentation.base.DisplayAction;
import presentation.timetable.ScheduleScreen;

import edu.fendatix.monashmobile.R;

public final class TimetableDisclaimerBinding extends ButtonBinding implements ClickListener.Listener {
    public final ClickListener disclaimerClick;
    public long dirtyFlags;

    public TimetableDisclaimerBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots, root layout and button, are found from the layout's binding tags; no static
        // id map is given.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TimetableDisclaimerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[1]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The listener is created before invalidateAll, so it exists when the first
        // executeBindings attaches it.
        this.disclaimerClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // For example, after setViewModel alone the flags are 1, and 1 & 2 = 0, so nothing is
        // rebound. After construction or invalidateAll the flags are 2, and the listener is
        // attached.
        if ((dirtyFlags & 2L) != 0x0L) {
            this.button.setOnClickListener(this.disclaimerClick);
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setViewModel(final ScheduleScreen viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(58);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // A tap before a view-model is set does nothing.
        final BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Both strings are resolved from the button's resources at click time, so they follow
            // the current configuration.
            final String title = this.button.getResources().getString(R.string.timetable_assessments_disclaimer_popup_title);
            final String description = this.button.getResources().getString(R.string.timetable_assessments_disclaimer_popup_body);
            AppLogger.debug("onDisclaimerDisclosureClicked...");
            // The body string is passed first and the title second; the other arguments are null
            // except one true flag.
            viewModel.display(new DisplayAction.ShowAlertAction(description, title, null, null, null, true, null));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
