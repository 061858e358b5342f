/*
 * Binds one admin form link row. The label and value texts come from the FormLink item, and
 * whether the row is focusable and clickable follows the view model's combinedState LiveData.
 * Setters mark dirty bits and request a rebind, and executeBindings reapplies only the parts whose
 * bits are set. A click resolves the link's launch target to a URL, opens it through the view
 * model and records an analytics scene, or logs a warning when no URL applies.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.presentation.adminformlinks.AdminFormLinksViewModel;
import app.display.StringOrResource;
import callback.ClickListener;
import scene.Action;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.common.launchtarget.AdminFormsLinksTarget;
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTarget;
import edu.fendatix.monashmobile.domain.common.launchtarget.UrlTarget;
import edu.fendatix.monashmobile.domain.common.model.Link;
import forms.FormLink;
import logging.AppLogger;
import scene.Scene;

import java.net.URL;
import java.util.Objects;
import adapters.TextBindingAdapter;

public final class FormLinkBinding extends TextPairBinding2 implements ClickListener.ClickCallback {
    /**
     * The layout root from binding slot 0, kept as a ConstraintLayout so the click handler can be
     * attached to it.
     */
    public final ConstraintLayout root;

    public final ClickListener clickListener;

    public long mDirtyFlags;

    public FormLinkBinding(DataBindingComponent bindingComponent, View root) {
        // There are no id-only views, so no id map is passed. Slot 0 is the root, and slots 1 and
        // 2 are the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FormLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;

        label.setTag(null);
        value.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Handles row clicks; onClick ignores the id 1 passed here.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(FormLink item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setViewModel(AdminFormLinksViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int unused, View view) {
        final FormLink formLink = this.item;
        final AdminFormLinksViewModel adminFormLinksViewModel = this.viewModel;
        // Without a view model the click is ignored. The context and formLink must be non-null, or
        // the Kotlin checks below throw.
        boolean uriAndroidUrlKotlinNu = (adminFormLinksViewModel != null);
        if (uriAndroidUrlKotlinNu) {
            Context context = getRoot().getContext();
            Objects.requireNonNull(adminFormLinksViewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formLink, "formLink");
            LaunchTarget target = formLink.link.getTarget();
            // Only an internal UrlTarget yields a URL here. Any other target leaves uri null
            // unless the check below matches.
            URL uri = target instanceof UrlTarget.Internal ? ((UrlTarget.Internal) target).getUrl() : null;
            // The forms site's own links resolve to AdminFormsLinksTarget: they open as well, signed in
            if (target instanceof AdminFormsLinksTarget) {
                uri = ((AdminFormsLinksTarget) target).getUrl();
            }
            // Example: an AdminFormsLinksTarget opens its URL and tracks a ShowText scene that
            // carries the view state, the OpenUrl action, the link's display label and a Url
            // action of type INTERNAL.
            if (uri != null) {
                adminFormLinksViewModel.openUrl(context, uri);
                adminFormLinksViewModel.trackAnalytics(new Scene.ShowText(adminFormLinksViewModel.getViewState(), Action.ItemAction.OpenUrl.INSTANCE,
                        new StringOrResource(formLink.link.displayLabel), new Action.Url(uri, Link.LinkType.INTERNAL, null)));
            } else {
                AppLogger.warn("Url for form link is null. formLink: " + formLink);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag bits: 1 combined state, 2 item, 4 view model, 8 full rebind.
        final FormLink formLink = this.item;
        final AdminFormLinksViewModel viewModel = this.viewModel;

        String links = null;
        String links1 = null;
        Link item1 = null;
        LiveData viewModelCombinedS2 = null;
        boolean dataBooleanInvert1 = false;

        // Mask 10 (item or full rebind) reads the label text from formLink.label and the value
        // text from its link's displayLabel. A null item leaves both texts null.
        if ((dirtyFlags & 10L) != 0) {
            if (formLink != null) {
                links = formLink.label;
                item1 = formLink.link;
            }

            if (item1 != null) {
                links1 = item1.displayLabel;
            }
        }

        // Mask 13 (combined state, view model, full) re-registers slot 0 on the current
        // combinedState and unboxes it, treating null as false.
        if ((dirtyFlags & 13L) != 0) {
            if (viewModel != null) {
                viewModelCombinedS2 = viewModel.combinedState;
            }
            updateLiveDataRegistration(0, viewModelCombinedS2);
            dataBooleanInvert1 = ViewDataBinding.safeUnbox(
                    viewModelCombinedS2 != null ? (Boolean) viewModelCombinedS2.getValue() : null);
        }

        if ((dirtyFlags & 10L) != 0) {
            TextBindingAdapter.setText(this.label, links);
            TextBindingAdapter.setText(this.value, links1);
        }

        if ((dirtyFlags & 13L) != 0) {
            // The row is focusable and clickable only while combinedState is true; otherwise
            // setOnClick still sets the listener but marks the row as not clickable.
            this.root.setFocusable(dataBooleanInvert1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.root, this.clickListener, dataBooleanInvert1);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 8, which both view masks (10 and 13) include.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is combinedState. A change with field id 0 marks bit 1 and returns true, so a
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                final LiveData viewModelCombinedS = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Inputs arrive through setItem and setViewModel instead.
        return false;
    }
}
