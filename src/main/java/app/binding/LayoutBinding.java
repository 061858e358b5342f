package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The base of the app's data bindings. The app sets their variables through their setters: there is no BR table,
 * so no variable is known by id.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
