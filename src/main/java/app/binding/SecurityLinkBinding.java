/*
 * Binds a security-link button. Its text follows the SecurityLink held in the view-model's
 * securityLinkData LiveData, and a click opens that link's URL and logs analytics. Bit 1 marks a
 * LiveData change reported through onFieldChange, bit 2 a new view-model and bit 4 a full refresh.
 * On any set bit, executeBindings re-registers the LiveData in observable slot 0, so replacing the
 * view-model moves observation to the new LiveData.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.campus.SecurityLink;
import callback.ClickListener;
import app.display.StringOrResource;
import logging.AppLogger;
import app.navigation.Route;
import safety.ActionModel;
import scene.Action;
import scene.Scene;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.common.model.Link;
import adapters.TextBindingAdapter;

public final class SecurityLinkBinding extends SecurityButtonBinding implements ClickListener.Listener {
    public final ClickListener linkClick;
    public long dirtyFlags;

    public SecurityLinkBinding(DataBindingComponent bindingComponent, View view) {
        // No static id map is given; the two slots, root layout and button, are found from binding
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private SecurityLinkBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // One listener with code 1; onClick ignores the code because this is the only clickable
        // view.
        this.linkClick = new ClickListener(this, 1);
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
            // Full refresh uses bit 4 here, since bits 1 and 2 are taken by the LiveData and the
            // view-model.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only slot 0 is ever registered, in executeBindings, so any other slot id is not handled
        // here.
        if (n != 0) {
            return false;
        }
        return this.onChangeViewModelSecurityLinkData((LiveData) o, n2);
    }

    @Override
    public final void setViewModel(final ActionModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(58);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        final ActionModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The link is read from the LiveData at click time, so a click uses the latest value
            // even before a rebind has run.
            final SecurityLink securityLink = (SecurityLink) viewModel.securityLinkData.getValue();
            if (securityLink == null) {
                // With no link set, the click only logs a warning and opens nothing.
                AppLogger.warn("Security services url not set");
            } else {
                viewModel.navigateTo(new Route.Screen.ExternalUrl(securityLink.getUrl(), null));
                // The analytics event uses the link text as its label and the same URL, with link
                // type INTERNAL.
                viewModel.trackAnalytics(new Scene.ShowText(viewModel.getViewState(), Action.ItemAction.OpenSecurityScene.INSTANCE, new StringOrResource(securityLink.getText()),
                        new Action.Url(securityLink.getUrl(), Link.LinkType.INTERNAL, null)));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ActionModel viewModel = this.viewModel;
        // Mask 7 covers all three bits. For example, a LiveData update gives flags 1 and 1 & 7 =
        // 1, so the text is refreshed without reattaching the listener.
        final long n2 = dirtyFlags & 0x7L;
        String text = null;
        if (n2 != 0x0L) {
            final LiveData viewModelSecurityLinkData = (viewModel != null) ? viewModel.securityLinkData : null;
            // Passing null when there is no view-model drops any earlier registration in slot 0.
            this.updateLiveDataRegistration(0, viewModelSecurityLinkData);
            final SecurityLink securityLink = (viewModelSecurityLinkData != null) ? ((SecurityLink) viewModelSecurityLinkData.getValue()) : null;
            if (securityLink != null) {
                text = securityLink.getText();
            }
        }
        // The listener does not depend on the view-model, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            super.actionButton.setOnClickListener(this.linkClick);
        }
        if (n2 != 0x0L) {
            TextBindingAdapter.setText(super.actionButton, text);
        }
    }

    private boolean onChangeViewModelSecurityLinkData(final LiveData securityLinkData, final int n) {
        // Only a change reported with id 0 marks bit 1 and returns true; any other id returns
        // false, and no rebind is requested.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
