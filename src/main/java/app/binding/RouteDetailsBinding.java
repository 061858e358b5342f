/*
 * Binds a route details row with four text views inside a ConstraintLayout, on top of
 * ContentBinding. It has no variables: setVariable rejects every id, so dirty bits come only from
 * construction and invalidateAll. When executeBindings sees those bits, it sets each of the four
 * text views to null through TextBindingAdapter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import edu.fendatix.monashmobile.R;
import adapters.TextBindingAdapter;

public final class RouteDetailsBinding extends ContentBinding {
    /**
     * Only route_details is mapped, to slot 5; the other five slots are filled from the layout's
     * binding tags.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.route_details, 5);
    }

    public RouteDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private RouteDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order 4, 1, 0, 3, 2 to line up with the parameter order of
        // ContentBinding's constructor.
        super(bindingComponent, view, (TextView) bindings[4], (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // Every bit starts set, so the first pass rebinds all views.
        this.dirtyFlags = -1;
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.root.setTag(null);
        this.info.setTag(null);
        this.value.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 includes the full-refresh bit 2; for example, flags of 2 give 2 & 3 = 2, so the
        // texts are reset on every full refresh.
        if ((dirtyFlags & 3L) != 0x0L) {
            TextBindingAdapter.setText(this.title, null);
            TextBindingAdapter.setText(this.subtitle, null);
            TextBindingAdapter.setText(this.info, null);
            TextBindingAdapter.setText(this.value, null);
        }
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
