/*
 * Binds a card with a title and an icon. No variable feeds it, so each pass that runs only clears
 * the title text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import edu.fendatix.monashmobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CardIconBinding extends CardBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags = -1;
    static  {
        // The icon is looked up by id alone and lands in slot 2 of the three-slot view array;
        // slots 0 and 1 are the card and the title.
        VIEW_ID_MAP.put(R.id.icon, 2);
    }

    public CardIconBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEW_ID_MAP));
    }

    private CardIconBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, (MaterialCardView) views[0], (TextView) views[1]);
        // The icon has no bindings; it is only type-checked.
        ImageView icon = (ImageView) views[2];
        card.setTag(null);
        title.setTag(null);
        root.setTag(edu.fendatix.monashmobile.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After construction, bit 0x2 is the only bit ever set, and it falls inside the 0x3
            // mask checked in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int indexId, Object obj, int sourceId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long preDirtyFlags;
        synchronized (this) {
            preDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((preDirtyFlags & 0x3L) != 0) {

            // The title gets null text on the first pass and after every invalidateAll.
            TextViewBindingAdapter.setText(title, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
