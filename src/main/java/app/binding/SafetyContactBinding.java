/*
 * Binds a scrollable card of a title, a subtitle and an action button to a ForcedAppUpgrade item,
 * setting each view's text from one of the item's StringOrResource values. setItem marks bit 1 and
 * requests a rebind, and invalidateAll marks bit 2. executeBindings refreshes all three texts when
 * either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ForcedAppUpgrade;
import app.display.StringOrResource;
import edu.fendatix.monashmobile.R;
import garverix.ViewBindingAdapter;

public final class SafetyContactBinding extends ActionButtonsBinding {
    /**
     * Lists views that have ids but no binding expressions, so mapBindings puts them at fixed
     * slots: image at 4 and the two buttons at 5 and 6.
     */
    public static final SparseIntArray visibilityIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    public SafetyContactBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, visibilityIndexes));
    }

    private SafetyContactBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 0 is the ScrollView root and slots 1 to 3 hold the three bound views whose tags are
        // cleared below; the image at slot 4 is only read here.
        super(bindingComponent, rootView, (Button) bindings[6], (Button) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (Button) bindings[3]);
        ImageView image = (ImageView) bindings[4];
        ((ScrollView) bindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setItem(ForcedAppUpgrade item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        StringOrResource contentDescription;
        StringOrResource cardTitle, cardDescription;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForcedAppUpgrade item = this.item;
        // True for bit 1 (new item) or bit 2 (full refresh); with a null item all three texts are
        // set to null.
        long subtitleText = dirtyFlags & 3;
        cardTitle = null;
        contentDescription = null;
        cardDescription = null;
        if (subtitleText != 0) {

            if (item != null) {
                // The message goes to the subtitle, the title to the title view and the label to
                // the action button.
                contentDescription = item.getMessage();
                cardTitle = item.getTitle();
                cardDescription = item.getLabel();
            }
        }
        if (subtitleText != 0) {
            ViewBindingAdapter.setText(this.titleText, cardTitle);
            ViewBindingAdapter.setText(this.subtitleText, contentDescription);
            ViewBindingAdapter.setText(this.actionButton, cardDescription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which the mask of 3 in executeBindings includes.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        visibilityIndexes.put(R.id.image, 4);
        visibilityIndexes.put(R.id.monash_safe_button, 5);
        visibilityIndexes.put(R.id.contact_us_button, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item can be set only through setItem.
        return false;
    }
}
