/*
 * Abstract binding for a layout with no bound views or variables, reached by inflating the forms
 * disclaimer item layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class EmptyBinding extends ViewDataBinding {

    public static final int FLAG_EMPTY = 0;

    public EmptyBinding(Object root, View view) {
        // Zero observable fields, so nothing here is ever watched for changes.
        super(root, view, 0);
    }
    

    public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_forms_disclaimer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
