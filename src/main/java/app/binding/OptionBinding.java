package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import options.OptionGroup.Option;

public abstract class OptionBinding extends LayoutBinding {

    public Option option;

    public OptionBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setOption(Option option);
}
