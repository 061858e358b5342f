/*
 * Binds an error-display spec to a scroll screen that has an included app bar, an icon, three text
 * views and an action button, and sends action-button clicks to the spec's contact callback.
 * setItem and invalidateAll record pending work as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The included app bar binding is invalidated, given the lifecycle owner and executed
 * together with this one, so its pending state counts as this binding's own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.display.EmptyErrorDisplay;
import app.login.LoginErrorDisplaySpec;
import callback.ClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import presentation.common.model.TextToFormat;
import garverix.ViewBindingAdapter;

import edu.fendatix.monashmobile.R;

import java.net.URI;
import java.util.UUID;
import adapters.TextBindingAdapter;

public final class AccountDetailBinding extends AnnouncementItemBinding implements ClickListener.ClickCallback {
    /**
     * Tells mapBindings that slot 1 (the container) holds an included appbar layout, whose binding
     * lands in slot 7 of the 8-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Single click relay with id 1; its clicks arrive in onClick below.
     */
    public final ClickListener mcallback1;
    /**
     * Bit 1 marks a header-binding change, bit 2 a new item and bit 4 a full invalidation;
     * executeBindings reads and resets all of them under the lock.
     */
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts iL = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = iL;
        iL.setIncludes(1, new String[]{"appbar"}, new int[]{7}, new int[]{R.layout.appbar});
    }

    public AccountDetailBinding(DataBindingComponent obj, View view) {
        // mapBindings walks the view tree and fills an 8-slot array in the order the super call
        // below expects.
        this(obj, view, ViewDataBinding.mapBindings(obj, view, 8, sIncludes, null));
    }

    private AccountDetailBinding(DataBindingComponent obj, View view, Object[] objArr) {
        // Slot 0 is the root scroll view; slots 7, 5, 6, 2, 4, 1 and 3 map to the header binding,
        // button, title, icon, subtitle, container and footer in that order.
        super(obj, view, (AppBarBinding) objArr[7], (Button) objArr[5], (TextView) objArr[6], (AppCompatImageView) objArr[2], (TextView) objArr[4], (ConstraintLayout) objArr[1], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        // Tags that the layout placed for mapBindings are cleared so they do not stay on the
        // views.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns the same
        // instance.
        view.setTag(R.id.dataBinding, this);
        this.mcallback1 = new ClickListener(this, 1);
        // Replaces the initial -1 with the full-invalidation bit alone, so the first
        // executeBindings binds every view and the click listener once.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included app bar also counts, since that binding is executed
        // from here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR, because the full pass that bit 4 triggers covers any
            // earlier bits.
            this.mDirtyFlags = 4;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                // Local field id 0 is the included header binding; any other id is ignored.
                return onChangeHeaderBinding((AppBarBinding) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderBinding(AppBarBinding appBarBinding, int i) {
        // Only property id 0, a whole-object change, marks the header dirty; other ids return
        // false and cause no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding.AnnouncementItemBinding
    public final void setItem(LoginErrorDisplaySpec loginErrorDisplaySpec) {
        this.item = loginErrorDisplaySpec;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of this variable's property id before scheduling the rebind.
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i, View view) {
        boolean z;
        LoginErrorDisplaySpec loginErrorDisplaySpec = this.item;
        boolean z2 = false;
        if (loginErrorDisplaySpec != null) {
            z2 = true;
        }
        if (z2) {
            Function2<Integer, UUID, Unit> contactCtaCallback = loginErrorDisplaySpec.contactCtaCallback;
            if (contactCtaCallback != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                int errorCode = loginErrorDisplaySpec.errorCode;
                UUID errorUuid = loginErrorDisplaySpec.errorUuid;
                contactCtaCallback.invoke(errorCode, errorUuid);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginErrorDisplaySpec loginErrorDisplaySpec = this.item;
        boolean z = false;
        // Mask 6 is bit 2 or bit 4 and means the item-derived values must be recomputed; e.g.
        // setItem alone gives j = 2, so these views update but the click listener is not
        // reattached.
        long j2 = j & 6;
        String str2 = null;
        TextToFormat errorCodeDisplay;
        String str;
        String str4;
        URI uri;
        if (j2 != 0) {
            EmptyErrorDisplay emptyErrorDisplay;
            // A null item leaves every value null and the visibility flag false, so the texts and
            // image are cleared and the action button is hidden.
            if (loginErrorDisplaySpec != null) {
                str2 = loginErrorDisplaySpec.contactCta;
                z = loginErrorDisplaySpec.shouldDisplayContactCta;
                errorCodeDisplay = loginErrorDisplaySpec.errorCodeDisplay;
                emptyErrorDisplay = loginErrorDisplaySpec.getEmptyErrorDisplay();
            } else {
                z = false;
                emptyErrorDisplay = null;
                str2 = null;
                errorCodeDisplay = null;
            }
            if (emptyErrorDisplay != null) {
                uri = emptyErrorDisplay.getImageUri();
                str = emptyErrorDisplay.message;
                str4 = emptyErrorDisplay.title;
            } else {
                uri = null;
                str = null;
                str4 = null;
            }
        } else {
            uri = null;
            str4 = null;
            errorCodeDisplay = null;
            str = null;
        }
        // Only a full invalidation reruns the app bar update and reattaches the click listener.
        if ((j & 4) != 0) {
            this.headerBinding.updateAppBar();
            this.actionButton.setOnClickListener(this.mcallback1);
        }
        if (j2 != 0) {
            TextBindingAdapter.setText(this.actionButton, str2);
            ViewBindingAdapter.setVisible(this.actionButton, z);
            ViewBindingAdapter.setText(this.titleText, errorCodeDisplay);
            ViewBindingAdapter.setImageUri(this.iconImage, uri);
            TextBindingAdapter.setText(this.subtitleText, str4);
            TextBindingAdapter.setText(this.footerText, str);
        }
        // The included binding is executed last, after this binding's own views are set.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
