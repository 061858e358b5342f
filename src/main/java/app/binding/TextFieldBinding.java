/*
 * Abstract binding for a label and a value text, with a string variable mText that concrete
 * subclasses apply through setText; no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldBinding extends ViewDataBinding {

    public final static int sFlags = 0;

    public String mText;
    public final TextView mLabel;
    public final TextView mValue;

    public TextFieldBinding(Object bindingComponent, View root, TextView label, TextView value) {
        super(bindingComponent, root, 0);
        this.mLabel = label;
        this.mValue = value;
    }

    public abstract void setText(String text);
}
