package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSectionBinding extends LayoutBinding {

    public final static int sVariant = 0;

    public BaseSectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
