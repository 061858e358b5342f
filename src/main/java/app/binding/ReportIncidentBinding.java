/*
 * Binds a report-incident button to an ActionModel whose reportLink LiveData holds a SecurityLink.
 * executeBindings shows the link's text on the button and observes the LiveData, so a new value
 * triggers another rebind. A click reads the current link and, when one is set, opens its URL as
 * an internal screen and sends an analytics scene for it. With no link set, the click only logs a
 * warning.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.campus.SecurityLink;
import app.display.StringOrResource;
import app.navigation.Route;
import callback.ClickListener;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.common.model.Link;
import scene.Action;
import scene.Scene;
import safety.ActionModel;
import logging.AppLogger;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ReportIncidentBinding extends ActionButtonBinding implements ClickListener.ClickCallback {

    /**
     * Bit 0x1 means the observed reportLink value changed, 0x2 a new action model and 0x4 a full
     * rebind.
     */
    public long dirtyFlags = -1;

    public final ClickListener clickListener;

    public ReportIncidentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots with no id map: slot 0 is the root ConstraintLayout and slot 1 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
	private ReportIncidentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Source id 1 is what onClick receives as sourceId; onClick does not check it, since the
        // button is the only source.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setActionModel(ActionModel actionModel) {
        this.actionModel = actionModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the reportLink LiveData registered in executeBindings.
            return setReportLink((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean setReportLink(LiveData reportLink, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View view) {
        ActionModel actionModel = this.actionModel;
        // With no model the click does nothing. The link is read at click time, so the click uses
        // the latest value rather than the text last bound.
        if (actionModel != null) {
            SecurityLink securityLink = (SecurityLink) actionModel.reportLink.getValue();
            if (securityLink == null) {
                AppLogger.warn("Report incident url not set");
            } else {
                // The same URL goes to navigation and to the analytics action, where it is typed
                // as an internal link.
                actionModel.navigateTo(new Route.Screen.InternalUrl(securityLink.getUrl(), null, null));
                actionModel.trackAnalytics(new Scene.ShowText(actionModel.getViewState(), Action.ItemAction.OpenUrl.INSTANCE, new StringOrResource(securityLink.getText()),
                        new Action.Url(securityLink.getUrl(), Link.LinkType.INTERNAL, null)));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionModel actionModel = this.actionModel;
        // 0x7 matches any bit, so the link is re-read and re-registered on every rebind.
        long reportLinkDirty = dirtyFlags & 0x7L;
        String reportLinkTitle = null;

        if (reportLinkDirty != 0) {
            LiveData reportLink;
            if (actionModel != null) {
                reportLink = actionModel.reportLink;
            } else {
                reportLink = null;
            }
            // Registers reportLink as local field 0, replacing any earlier LiveData, so that its
            // value changes reach onFieldChange; with a null model the registration is cleared.
            // The LiveData is observed only while a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, reportLink);
            SecurityLink securityLink;
            if (reportLink != null) {
                securityLink = (SecurityLink) reportLink.getValue();
            } else {
                securityLink = null;
            }
            if (securityLink != null) {
                reportLinkTitle = securityLink.getText();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if (reportLinkDirty != 0) {
            // The button text becomes null when there is no model, no LiveData value or no link
            // text.
            TextViewBindingAdapter.setText(this.actionButton, reportLinkTitle);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
