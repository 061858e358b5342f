/*
 * Abstract binding for the pronouns-disclaimer list item; it has no variables and reserves zero
 * observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class BaseSectionBinding extends ViewDataBinding {

    public final static int sVariant = 0;

    public BaseSectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * Inflates item_select_pronouns_disclaimer with the default binding component and attaches it
     * to root only when attachToRoot is true.
     */
    public static BaseSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_select_pronouns_disclaimer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
