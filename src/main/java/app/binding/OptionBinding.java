package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


public abstract class OptionBinding extends LayoutBinding {

    public String option;

    public OptionBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setOption(String option);
}
