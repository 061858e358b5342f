/*
 * Base binding with no views or variables, extended by bindings whose layout needs only a root.
 * inflate builds it from item_frequently_asked_questions_header, under an optional parent that it
 * may attach to.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class PlainViewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public PlainViewBinding(Object bindingComponent, View root) {
        // Zero local observable fields, because subclasses of this base have nothing to observe.
        super(bindingComponent, root, 0);
    }

    public static PlainViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_frequently_asked_questions_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
