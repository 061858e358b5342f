/*
 * Abstract data-binding holder for the forced-upgrade screen. It keeps references to three buttons
 * and two text views, plus the ForcedAppUpgrade item that a concrete subclass binds through
 * setItem. The static inflate builds the holder from the activity_force_upgrade layout with no
 * parent view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.config.ForcedAppUpgrade;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public ForcedAppUpgrade item;

    public final Button actionButton;

    public final Button leftButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public final Button rightButton;

    public ActionButtonsBinding(Object _bindingComponent, View _root
        , Button actionButton, Button leftButton, TextView subtitleText, TextView titleText
        , Button rightButton) {
        // The third argument is the number of local observable fields, so zero means no field in
        // this layout is watched for change notifications.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.leftButton = leftButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.rightButton = rightButton;
    }


    public abstract void setItem(ForcedAppUpgrade item);

    public static ActionButtonsBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_force_upgrade, null, false, DataBindingUtil.getDefaultComponent());
    }
}
