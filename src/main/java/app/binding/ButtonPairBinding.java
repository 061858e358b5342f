/*
 * Abstract binding for the snackbar layout with two action buttons and a title. A subclass shows
 * the SnackbarContent item passed to setItem.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.snackbar.SnackbarContent;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ButtonPairBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public SnackbarContent item;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public ButtonPairBinding(Object _bindingComponent, View _root
        , Button primaryButton, Button secondaryButton, TextView titleText
        ) {
        // No local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }


    public abstract void setItem(SnackbarContent item);

    public static ButtonPairBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so adding the root view where
        // the snackbar appears is left to the caller.
        return inflateInternal(inflater, R.layout.view_monash_snackbar_multiple_actions, null, false, DataBindingUtil.getDefaultComponent());
    }
}
