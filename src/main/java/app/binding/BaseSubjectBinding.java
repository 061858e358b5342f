/*
 * Abstract base binding with no views, variables or observed fields beyond its root view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSubjectBinding extends ViewDataBinding {

    public final static int sVariant = 0;

    public BaseSubjectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
