/*
 * Base binding for a single-action bar made of a button and a text view, filled from a snackbar
 * content model through the abstract setModel. inflate builds it from its single-action snackbar
 * layout with no parent and without attaching it, so the caller must place the returned root
 * itself.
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

public abstract class PayButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public SnackbarContent model;
    public final Button button;
    public final TextView text;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setModel(SnackbarContent itemData);

    public PayButtonBinding(Object obj, View view, Button button2, TextView textView) {
        super(obj, view, 0);
        this.button = button2;
        this.text = textView;
    }

    public static PayButtonBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_monash_snackbar_single_action, null, false, DataBindingUtil.getDefaultComponent());
    }
}
