/*
 * Binds an announcement detail screen to a SmartNotice, its loading-state wrapper, a progress flag
 * and an AnnouncementDetailViewModel. Each setter sets its own bit in the shared dirtyFlags word
 * and requests a rebind. executeBindings reads those bits and derives button texts, visibility and
 * spacing from the notice. It pushes them into the views and into the included toolbar and
 * loading-state bindings, which it executes last. Both buttons call onCtaClicked on the view model
 * and say which button was pressed, and invalidation, pending checks and the lifecycle owner are
 * passed to the two included bindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import analytics.internal.DisplayFormatHelper;
import announcements.AnnouncementDetailViewModel;
import app.notice.SmartNotice;
import callback.ClickListener;
import edu.fendatix.monashmobile.R;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AnnouncementDetailBinding2 extends AbstractSignInBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final ClickListener primaryClickListener;
    public final ClickListener secondaryClickListener;
    public final ConstraintLayout contentLayout;
    /**
     * Bits: 1 loading-state change, 2 toolbar change, 4 showProgress, 8 accountState, 16 account,
     * 64 session, 128 full invalidation. executeBindings adds 256/512, 1024/2048 and 4096/8192
     * locally for derived checks.
     */
    public long dirtyFlags = -1;

    public AnnouncementDetailBinding2(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 10, includedLayouts, null));
    }

    private AnnouncementDetailBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (ToolbarBinding) bindings[8], (Button) bindings[6], (Button) bindings[7], (LoadingStateBinding2) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        setContainedBinding(toolbar);

        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        if (loadingState != null) {
            setContainedBinding(loadingState);
        }

        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag((Object) null);
        this.footerView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        this.secondaryClickListener = new ClickListener(this, 2);
        // executeBindings attaches flag 1 to primaryButton and flag 2 to secondaryButton, matching
        // the two cases in onClick.
        this.primaryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setAccountState(ResultShimViewModel<SmartNotice> accountState) {
        this.accountState = accountState;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public void setAccount(SmartNotice account) {
        this.account = account;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setSession(AnnouncementDetailViewModel session) {
        this.session = session;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        switch (fieldId) {
            case 0:
                LoadingStateBinding2 loadingStateBinding = (LoadingStateBinding2) object;
                // Flag 0 is a change to the whole included loading-state binding: marking bit 1
                // and returning true asks for a rebind, while other flags are ignored. The toolbar
                // case below does the same with bit 2.
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                ToolbarBinding appBarBinding = (ToolbarBinding) object;
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void onClick(int flag, View view) {
        SmartNotice account;
        AnnouncementDetailViewModel session;
        // Case 1 passes true and case 2 passes false, so the view model can tell the primary
        // button from the secondary one. A null account is passed on as it is, and nothing happens
        // without a session.
        boolean isPrimaryClicked = true;
        switch (flag) {
            case 1:
                account = this.account;
                session = this.session;
                if (session != null) {
                    session.onCtaClicked(account, isPrimaryClicked);
                }
                return;
            case 2:
                account = this.account;
                session = this.session;
                if (session != null) {
                    session.onCtaClicked(account, false);
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ResultShimViewModel<SmartNotice> accountState;
        boolean contentVisible;
        boolean noPrimaryUri,
                confirmVisible;
        float cancelVisible;
        long zIndex;
        String description,
                title, confirmLabel, cancelLabel, cancelUri, confirmUri;
        boolean hasPrimaryButton,
                hasSecondaryButton;
        Boolean showProgress;
        SmartNotice account;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        showProgress = this.showProgress;
        accountState = this.accountState;
        account = this.account;
        // Bits 8 or 128 (account state or full refresh) recompute content visibility, which
        // defaults to hidden when there is no state.
        long subtitleView = dirtyFlags & 136;
        contentVisible = false;
        if (subtitleView != 0 &&
                accountState != null) {

            contentVisible = accountState.isContentVisible();
        }

        // Bits 16 or 128 (notice or full refresh) drive every text, button and spacing value
        // below.
        long hasSecondaryButton2 = dirtyFlags & 144;
        cancelVisible = 0.0F;
        description = null;
        title = null;
        confirmUri = null;
        cancelLabel = null;
        cancelUri = null;
        zIndex = 0L;
        if (hasSecondaryButton2 != 0) {
            // With a null notice every value stays null and the date is formatted from 0.
            if (account != null) {
                title = account.title;
                confirmUri = account.getActionDetailPrimaryUri();
                zIndex = account.displayPeriodStart;
                description = account.getActionDetailBody();
                cancelLabel = account.getActionDetailPrimaryLabel();
                cancelUri = account.getActionDetailSecondaryLabel();
            }

            noPrimaryUri = confirmUri == null;
            // The subtitle shows the notice's display-period start, formatted with an empty
            // prefix.
            String updatedAt = DisplayFormatHelper.formatDayWithPrefix(zIndex, "");
            hasPrimaryButton = cancelLabel != null;
            hasSecondaryButton = cancelUri != null;
            // These extra bits record which branch each test took, so later steps can check them
            // without recomputing: 8192 means no primary URI and 4096 means one is present.
            if (hasSecondaryButton2 != 0) {
                if (noPrimaryUri) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if ((dirtyFlags & 144L) != 0L) {
                if (hasPrimaryButton) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 144L) != 0L) {
                if (hasSecondaryButton) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            // Without a primary URI the secondary button gets the space_xl dimension; otherwise
            // its dimension stays 0.
            if (noPrimaryUri) {
                cancelVisible = this.secondaryButton.getResources().getDimension(R.dimen.space_xl);
            }

            confirmLabel = updatedAt;
        } else {
            confirmLabel = null;
            noPrimaryUri = false;
            hasPrimaryButton = false;
            hasSecondaryButton = false;
        }

        // Reuses this variable for bits 32 or 128, which make the included loading view hide its
        // content below.
        zIndex = dirtyFlags & 160;
        boolean confirmUriMissing = false;

        // Bit 512 is set only when a primary label exists, so the primary URI is checked only
        // then.
        if ((dirtyFlags & 512L) != 0L && confirmUri != null) {
            confirmVisible = true;
        } else {
            confirmVisible = false;
        }


        // The secondary URI is read only when bit 2048 says a secondary label exists.
        if ((dirtyFlags & 2048L) != 0L) {
            confirmUriMissing = (account != null ? account.getActionDetailSecondaryUri() : null) != null;
        }

        boolean cancelUriMissing = false;
        boolean secondaryButtonVisible = false;
        if ((dirtyFlags & 144L) != 0L) {
            // A button is shown only when it has both a label and a URI. For example, a primary
            // label with a null primary URI hides the primary button and also gives the secondary
            // button the space_xl dimension.
            cancelUriMissing = hasPrimaryButton && confirmVisible;
            secondaryButtonVisible = hasSecondaryButton && confirmUriMissing;
        }

        if ((dirtyFlags & 132L) != 0L) {
            // Runs on bit 4 or 128 and passes showProgress, which is null until its setter is
            // called, to the toolbar.
            this.toolbar.setExpanded(showProgress);
        }

        if ((dirtyFlags & 144L) != 0L) {
            // The toolbar takes its theme from the notice. The primary button shows the primary
            // label, the secondary button shows the secondary label, the body goes to footerView
            // and the formatted date to subtitleView.
            this.toolbar.setTheme(account);
            TextViewBindingAdapter.setText(this.primaryButton, cancelLabel);
            ViewBindingAdapter.setVisible(this.primaryButton, cancelUriMissing);
            ViewBindingAdapter.setDimension(this.secondaryButton, cancelVisible);
            TextViewBindingAdapter.setText(this.secondaryButton, cancelUri);
            ViewBindingAdapter.setVisible(this.secondaryButton, secondaryButtonVisible);
            TextViewBindingAdapter.setText(this.footerView, description);
            TextViewBindingAdapter.setText(this.subtitleView, confirmLabel);
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 128L) != 0L) {
            // Attached only on a full refresh, because both listener fields are final.
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }

        if (zIndex != 0L) {
            this.loadingState.hideContent();
        }

        if (subtitleView != 0L) {
            // Hands the account state to the included loading view and shows contentLayout only
            // when that state reports visible content.
            this.loadingState.setViewState(accountState);
            ViewBindingAdapter.setVisible(this.contentLayout, contentVisible);
        }

        // The child bindings run after the parent, so they see the values set on them in this
        // pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.loadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        } else if (loadingState.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-refresh bit alone, which every mask in executeBindings includes,
            // and invalidates both child bindings too.
            dirtyFlags = 128;
        }
        this.toolbar.invalidateAll();
        this.loadingState.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Slot 8, inside view 0, receives the app bar layout and slot 9, inside view 1, receives
        // the result shim; these become the toolbar and loadingState given to the superclass.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"appbar_announcement_detail"}, new int[]{8}, new int[]{R.layout.appbar_announcement_detail});
        includedLayouts.setIncludes(1, new String[]{"shim_result_announcementdetail"}, new int[]{9}, new int[]{R.layout.shim_result_announcementdetail});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so values arrive only through the typed setters.
        return false;
    }
}
