/*
 * Abstract binding for the login-error fragment layout. It holds an included app-bar binding, an
 * action button, title, subtitle and footer texts, an icon and a container, plus the
 * LoginErrorDisplaySpec item a subclass binds through setItem. The static bind attaches to a view
 * that is already inflated instead of inflating a new one.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.LoginErrorDisplaySpec;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class AnnouncementItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public LoginErrorDisplaySpec item;

    public final AppBarBinding headerBinding;

    public final Button actionButton;

    public final TextView titleText;

    public final AppCompatImageView iconImage;

    public final TextView subtitleText;

    public final ConstraintLayout container;

    public final TextView footerText;

    public AnnouncementItemBinding(Object _bindingComponent, View _root
        , AppBarBinding headerBinding, Button actionButton, TextView titleText
        , AppCompatImageView iconImage, TextView subtitleText, ConstraintLayout container
        , TextView footerText) {
        // One local observable field is tracked for change notifications.
        super(_bindingComponent, _root, 1);
        this.headerBinding = headerBinding;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.container = container;
        this.footerText = footerText;
    }


    public abstract void setItem(LoginErrorDisplaySpec item);

    public static AnnouncementItemBinding bind(View view) {
        // The cast assumes the view was inflated from fragment_login_error, so the default
        // component returns a binding of this type.
        return (AnnouncementItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_error);
    }
}
