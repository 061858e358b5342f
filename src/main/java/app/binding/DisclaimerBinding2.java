/*
 * Binds a disclaimer layout that has no data variables. executeBindings only clears the pending
 * flag, so the class mainly fulfils the EmptyBinding contract and attaches itself to the root
 * view. invalidateAll and hasPendingBindings share dirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;

public final class DisclaimerBinding2 extends EmptyBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // Views with plain ids rather than binding tags are located through this map; the card
        // goes into slot 1 of the two-slot array, and slot 0 is the root layout.
        VIEW_IDS.put(R.id.disclaimer_card, 1);
    }

    public DisclaimerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 2, null, DisclaimerBinding2.VIEW_IDS ));
    }

    private DisclaimerBinding2(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root);
        final MaterialCardView disclaimerCard = (MaterialCardView) objs[1];
        final ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings
            // turns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
