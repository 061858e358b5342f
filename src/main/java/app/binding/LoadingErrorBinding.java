/*
 * Concrete data binding for a loading and error state. It maps a linear container, a Lottie
 * loading indicator, an error message and a retry button, but binds no variables. Its dirty flag
 * only records that a bind was requested, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import edu.fendatix.monashmobile.R;

public final class LoadingErrorBinding
extends AnimatedEmptyStateBinding {
    /**
     * Id-to-slot table: slot 1 is the loading indicator, 2 the error message and 3 the retry
     * button; slot 0 is the tagged root container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.loading_indicator, 1);
        sViewsWithIds.put(R.id.error_message, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
    }

    public LoadingErrorBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root container plus the three id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private LoadingErrorBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, (TextView)objectArray[2], (LottieAnimationView)objectArray[1], (Button)objectArray[3], (LinearLayout)objectArray[0]);
        // Clears the root's layout marker tag once mapping has found it.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions to apply, so a pass only resets the flag that invalidateAll set.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
