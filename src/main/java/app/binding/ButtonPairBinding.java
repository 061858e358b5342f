package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import items.ItemData;

public abstract class ButtonPairBinding extends LayoutBinding {

    public static final int DEFAULT_VALUE = 0;

    public ItemData mItem;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public ButtonPairBinding(Object _bindingComponent, View _root
        , Button primaryButton, Button secondaryButton, TextView titleText
        ) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }


    public abstract void setItem(ItemData item);

}
