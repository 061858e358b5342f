/*
 * Abstract binding for one action button driven by an ActionModel view-model, which a subclass
 * sets and renders. One observable-field slot is reserved for that subclass to watch.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import safety.ActionModel;

public abstract class SecurityButtonBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final Button actionButton;
    public ActionModel viewModel;

    static {
        defaultFlag = 0;
    }

    public SecurityButtonBinding(Object o, final View view, final Button actionButton) {
        super(o, view, 1);
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(final ActionModel p0);
}
