package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBinding extends LayoutBinding {

    public static final int DEFAULT_VALUE = 0;

    public PlainViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
