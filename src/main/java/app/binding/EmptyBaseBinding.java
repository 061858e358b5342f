package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends LayoutBinding {
    public static final int sIncludes;

    static {
        sIncludes = 0;
    }

    public EmptyBaseBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
