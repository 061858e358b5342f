package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends LayoutBinding {
    public static final int DEFAULT_FLAGS;
    public final FragmentContainerView fragmentContainer;

    public FragmentHostBinding(Object bindingComponent, View view, FragmentContainerView fragmentContainer) {
        super(bindingComponent, view, 0);
        this.fragmentContainer = fragmentContainer;
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
