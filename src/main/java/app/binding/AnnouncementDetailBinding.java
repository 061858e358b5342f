/*
 * Binds an announcement's detail screen. Setters store the notice, its result state, the progress
 * flag and the view model, mark a dirty bit and request a rebind. executeBindings later copies
 * those values into the title, published date, footer body, the two call-to-action buttons, an
 * included toolbar and an included loading-state layout. Dirty bits are read and cleared under the
 * object's lock, so a setter running on another thread is not lost. Clicks on the two buttons go
 * through numbered ClickListener callbacks to onClick, which forwards the current notice to the
 * view model with a flag that tells primary from secondary.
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

public final class AnnouncementDetailBinding extends AbstractSignInBinding implements ClickListener.ClickCallback {
    /**
     * There are two includes: view 0 (the CoordinatorLayout root) holds the toolbar at binding
     * slot 8, and view 1 holds the loading-state shim at slot 9. The 10 is the total number of
     * mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[] {"appbar_announcement_detail"}, new int[] {8}, new int[] {R.layout.appbar_announcement_detail});
        INCLUDES.setIncludes(1, new String[] {"shim_result_announcementdetail"}, new int[] {9}, new int[] {R.layout.shim_result_announcementdetail});
    }

    public final ConstraintLayout mboundView2;

    /**
     * The ids 2 and 1 come back as sourceId in onClick; mCallback25 is attached to the primary
     * button and mCallback26 to the secondary one.
     */
    public final ClickListener mCallback26;
    public final ClickListener mCallback25;

    /**
     * Starts with every bit set, and the constructor then resets it to 0x80 through invalidateAll.
     * Bits used here: 0x1 loading-state include changed, 0x2 toolbar include changed, 0x4
     * showProgress, 0x8 accountState, 0x10 account, 0x40 session, 0x80 full invalidate; 0x100 to
     * 0x2000 exist only in executeBindings' local copy.
     */
    public long dirtyFlags = -1;

    public AnnouncementDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array indexed by binding tag,
        // and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, null));
    }

    private AnnouncementDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ToolbarBinding) bindings[8]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (LoadingStateBinding2) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        // Registering the included bindings as contained routes their rebind requests through this
        // parent.
        setContainedBinding(this.toolbar);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setContainedBinding(this.loadingState);
        CoordinatorLayout t = (CoordinatorLayout) bindings[0];
        t.setTag(null);
        ConstraintLayout t_ = (ConstraintLayout) bindings[1];
        t_.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.footerView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        this.mCallback26 = new ClickListener(this, 2);
        this.mCallback25 = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners, which only bit 0x80 triggers.
        invalidateAll();
    }

    @Override
    public final void setShowProgress(Boolean showProgress) {
        // The field is written before the lock, and only the dirty bit is updated under it;
        // showProgress drives only the toolbar's expanded state, through mask 0x84.
        this.showProgress = showProgress;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void setAccountState(ResultShimViewModel<SmartNotice> accountState) {
        // accountState feeds the loading-state include and the visibility of the main content
        // view, through mask 0x88.
        this.accountState = accountState;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public final void setAccount(SmartNotice account) {
        // The notice drives all the texts, both buttons and the toolbar theme, through mask 0x90.
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setSession(AnnouncementDetailViewModel session) {
        // The session is read only when a button is clicked. Bit 0x40 is not part of any mask in
        // executeBindings, so setting the session changes no view.
        this.session = session;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so a setter that runs during
            // the rebind sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean showProgress = this.showProgress;
        ResultShimViewModel<SmartNotice> accountState = this.accountState;
        SmartNotice account2 = this.account;
        // 0x90 means the account changed (0x10) or everything was invalidated (0x80).
        long dirtyAccount = dirtyFlags & 0x90L;
        String accountSecondaryUri = null;
        String dataAccount3Title;
        String dataAccount2PrimaryUri;
        String jythonNullFormat2;
        String dataAccount2Primary;
        String dataAccount2Secondary;
        String dataAccount3Published;
        boolean dataAccount2PrimaryNonNull;
        boolean dataAccount2SecondaryNonNull;
        float viewDkButtonsVisible;
        if (dirtyAccount != 0L) {
            String resourcesGetStringAnnouncementPublishedAtContextViewDkButtonsContext =
                    getRoot().getContext().getString(R.string.announcement_published_at);
            long publishedAt;
            if (account2 != null) {
                dataAccount3Title = account2.title;
                dataAccount2PrimaryUri = account2.getActionDetailPrimaryUri();
                publishedAt = account2.displayPeriodStart;
                jythonNullFormat2 = account2.getActionDetailBody();
                dataAccount2Primary = account2.getActionDetailPrimaryLabel();
                dataAccount2Secondary = account2.getActionDetailSecondaryLabel();
            } else {
                dataAccount2Secondary = null;
                dataAccount3Title = null;
                dataAccount2PrimaryUri = null;
                jythonNullFormat2 = null;
                dataAccount2Primary = null;
                // When there is no notice, a publish time of 0 is formatted with the same prefix.
                publishedAt = 0L;
            }
            boolean dataAccount2PrimaryUriNull = dataAccount2PrimaryUri == null;
            dataAccount3Published = DisplayFormatHelper.formatDayWithPrefix(publishedAt,
                    resourcesGetStringAnnouncementPublishedAtContextViewDkButtonsContext);
            dataAccount2PrimaryNonNull = dataAccount2Primary != null;
            dataAccount2SecondaryNonNull = dataAccount2Secondary != null;
            // Bits 0x100-0x2000 record which side of each null check was taken.
            if (dirtyAccount != 0L) {
                // Sets 0x2000 when the primary URI is null and 0x1000 otherwise.
                dirtyFlags |= dataAccount2PrimaryUriNull ? 0x2000L : 0x1000L;
            }
            // 0x200 records that the primary label exists and gates the primary URI check below;
            // 0x800 does the same for the secondary label and gates the secondary URI lookup.
            if ((dirtyFlags & 0x90L) != 0L) {
                if (dataAccount2PrimaryNonNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0L) {
                if (dataAccount2SecondaryNonNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // When there is no primary URI, the secondary button gets a space_xl top margin; when
            // there is one, the margin is 0.
            viewDkButtonsVisible = dataAccount2PrimaryUriNull
                    ? this.secondaryButton.getResources().getDimension(R.dimen.space_xl) : 0.0F;
        } else {
            viewDkButtonsVisible = 0.0F;
            dataAccount3Published = null;
            dataAccount2Secondary = null;
            dataAccount3Title = null;
            dataAccount2PrimaryUri = null;
            jythonNullFormat2 = null;
            dataAccount2Primary = null;
            dataAccount2PrimaryNonNull = false;
            dataAccount2SecondaryNonNull = false;
        }
        long dirtyAccountState = dirtyFlags & 0x88L;
        // Content visibility is computed only when the state or a full invalidate is dirty (0x88)
        // and the state is non-null; otherwise it is false.
        boolean dataAccountStateContentVisible = dirtyAccountState != 0L && accountState != null
                ? accountState.isContentVisible() : false;
        long dirtyLoadingState = dirtyFlags & 0xa0L;
        boolean dataTextDkButtonsRightDkButtonsPrimaryUriNonNull;
        // This is true only when the primary label and the primary URI are both non-null.
        if ((dirtyFlags & 0x200L) != 0L && dataAccount2PrimaryUri != null) {
            dataTextDkButtonsRightDkButtonsPrimaryUriNonNull = true;
        } else {
            dataTextDkButtonsRightDkButtonsPrimaryUriNonNull = false;
        }
        boolean dataAccountSecondaryUriNonNull;
        // The secondary URI is fetched from the notice only when the secondary label is present.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (account2 != null) {
                accountSecondaryUri = account2.getActionDetailSecondaryUri();
            }
            dataAccountSecondaryUriNonNull = accountSecondaryUri != null;
        } else {
            dataAccountSecondaryUriNonNull = false;
        }
        long dirtyButtons = dirtyFlags & 0x90L;
        boolean dataAccount2PrimaryVisible;
        boolean dataAccount2SecondaryVisible;
        if (dirtyButtons != 0L) {
            // A button is visible only when both its label and its URI are present. For example, a
            // notice with a primary label but a null primary URI hides the primary button.
            dataAccount2PrimaryVisible = !dataAccount2PrimaryNonNull ? false : dataTextDkButtonsRightDkButtonsPrimaryUriNonNull;
            dataAccount2SecondaryVisible = !dataAccount2SecondaryNonNull ? false : dataAccountSecondaryUriNonNull;
        } else {
            dataAccount2PrimaryVisible = false;
            dataAccount2SecondaryVisible = false;
        }
        // 0x84 means showProgress changed or everything was invalidated.
        if ((dirtyFlags & 0x84L) != 0) {
            this.toolbar.setExpanded(showProgress);
        }
        if (dirtyButtons != 0) {
            this.toolbar.setTheme(account2);
            TextViewBindingAdapter.setText(this.primaryButton, dataAccount2Primary);
            ViewBindingAdapter.setVisible(this.primaryButton, dataAccount2PrimaryVisible);
            ViewBindingAdapter.setMarginTop(this.secondaryButton, viewDkButtonsVisible);
            TextViewBindingAdapter.setText(this.secondaryButton, dataAccount2Secondary);
            ViewBindingAdapter.setVisible(this.secondaryButton, dataAccount2SecondaryVisible);
            TextViewBindingAdapter.setText(this.footerView, jythonNullFormat2);
            TextViewBindingAdapter.setText(this.subtitleView, dataAccount3Published);
            TextViewBindingAdapter.setText(this.titleView, dataAccount3Title);
        }
        // Listeners are attached only on a full invalidate. They read this.account and
        // this.session at click time, so they need no reattaching when those fields change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.primaryButton.setOnClickListener(this.mCallback25);
            this.secondaryButton.setOnClickListener(this.mCallback26);
        }
        // Mask 0xa0 contains the full-invalidate bit, so hideContent runs on every full rebind,
        // including the first one.
        if (dirtyLoadingState != 0) {
            this.loadingState.hideContent();
        }
        if (dirtyAccountState != 0) {
            this.loadingState.setViewState(accountState);
            ViewBindingAdapter.setVisible(this.mboundView2, dataAccountStateContentVisible);
        }
        // The included bindings are executed last, so values just pushed into them are applied in
        // this same pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.loadingState);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding has changes not yet
        // applied.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bit. 0x80 alone is enough because every mask in
            // executeBindings contains it, and the 0x200 and 0x800 checks are derived from it
            // inside that method.
            this.dirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading-state include and 1 is the toolbar. Only a change reported
        // with fieldId 0 sets bit 0x1 or 0x2; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShimLoadingState((LoadingStateBinding2) object, fieldId);
            case 1 :
                return onChangeAppbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShimLoadingState(LoadingStateBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppbar(ToolbarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    // Source 1 is the left (primary) button, source 2 the right (secondary) one.
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model receives the notice current at click time, with true for the primary
        // button and false for the secondary one. A null session makes the click do nothing.
        switch(sourceId) {
            case 1: {
                SmartNotice dkButtonsAccount = this.account;
                boolean dkButtonsSessionJavaLangObjectNull = false;
                AnnouncementDetailViewModel dkButtonsSession = this.session;

                dkButtonsSessionJavaLangObjectNull = (dkButtonsSession) != (null);
                if(dkButtonsSessionJavaLangObjectNull) {
                    dkButtonsSession.onCtaClicked(dkButtonsAccount, true);
                }
                break;
            }
            case 2: {
                AnnouncementDetailViewModel dkButtonsSession1 = this.session;
                boolean dkButtonsSession1JavaLangObjectNull = false;
                SmartNotice dkButtonsAccount1 = this.account;

                dkButtonsSession1JavaLangObjectNull = (dkButtonsSession1) != (null);
                if(dkButtonsSession1JavaLangObjectNull) {
                    dkButtonsSession1.onCtaClicked(dkButtonsAccount1, false);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; every variable id is rejected with false.
        return false;
    }
}
