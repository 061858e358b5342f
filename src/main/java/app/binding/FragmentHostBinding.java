/*
 * Abstract data binding for the activity_main layout; it only exposes the fragment container view,
 * and subclasses supply the binding logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class FragmentHostBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final FragmentContainerView fragmentContainer;

    public FragmentHostBinding(Object bindingComponent, View view, FragmentContainerView fragmentContainer) {
        super(bindingComponent, view, 0);
        this.fragmentContainer = fragmentContainer;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public static FragmentHostBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must place getRoot() into
        // a window or a parent itself.
        return inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }
}
