package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends LayoutBinding {

    public static final int FLAG_EMPTY = 0;

    public EmptyBinding(Object root, View view) {
        super(root, view, 0);
    }
    
}
