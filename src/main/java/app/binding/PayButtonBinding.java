package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import items.ItemData;

public abstract class PayButtonBinding extends LayoutBinding {
    public static final int DEFAULT_VALUE;
    public ItemData model;
    public final Button button;
    public final TextView text;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setModel(ItemData itemData);

    public PayButtonBinding(Object obj, View view, Button button2, TextView textView) {
        super(obj, view, 0);
        this.button = button2;
        this.text = textView;
    }
}
