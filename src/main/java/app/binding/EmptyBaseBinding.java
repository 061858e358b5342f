/*
 * Abstract binding for the results disclaimer item with no observable fields; inflate builds it
 * from item_results_disclaimer using the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class EmptyBaseBinding extends ViewDataBinding {
    public static final int sIncludes;

    static {
        sIncludes = 0;
    }

    public EmptyBaseBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

    /**
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static EmptyBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_results_disclaimer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
