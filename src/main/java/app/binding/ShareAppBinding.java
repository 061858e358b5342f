/*
 * Binds the share-app card. mapBindings fills four slots with the card, the share button and two
 * id-only views, and the constructor creates one click listener. Bit 2 from invalidateAll attaches
 * that listener on the first pass. setViewModel only stores the model and sets bit 1. A click uses
 * the model current at that moment to navigate to the empty screen route and record a share
 * analytics event.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;
import edu.fendatix.monashmobile.R;

import feedback.FeedbackViewModel;

public final class ShareAppBinding extends app.binding.ShareButtonBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The two id-only views take slots 2 and 3, after the card at 0 and the button at 1.
        VIEW_IDS.put(R.id.chat_bubbles, 2);
        VIEW_IDS.put(R.id.label, 3);
    }

    public long dirtyFlags = -1L;

    public final ClickListener clickListener;

    public ShareAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ShareAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.shareButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        // Initialize
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable FeedbackViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        FeedbackViewModel vm = this.viewModel;
        // Without a view model, a click has no effect.
        if (vm != null) {
            // The heading is resolved from the button's resources at click time, so it follows the
            // current configuration.
            String string = shareButton.getResources().getString(R.string.share_app_heading);
            vm.navigateTo(app.navigation.Route.Screen.Empty.INSTANCE);
            vm.trackAnalytics(new scene.Scene.ShowText(
                vm.getViewState(),
                scene.Action.ItemAction.Share.INSTANCE, 
                new app.display.StringOrResource(string),
                scene.Action.ModalAction.ModalActionHidden.ModalActionHiddenItem.INSTANCE
            ));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, attaches the listener; bit 1 from setViewModel is
        // cleared without touching any view.
        if (((dirtyFlags & 2L) != 0)) {
            this.shareButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock keeps this check in step with the setters and
            // executeBindings, which change the flags under the same lock.
            return (dirtyFlags != 0);
        }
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
