/*
 * Abstract data binding for a single Button whose subclass binds an ActionModel through
 * setActionModel; passing 1 to the super constructor reserves one observable field slot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import safety.ActionModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final Button actionButton;
    public ActionModel actionModel;

    public ActionButtonBinding(final Object obj, final View view, final Button button) {
        super(obj, view, 1);
        this.actionButton = button;
    }

    public abstract void setActionModel(final ActionModel obj);
}
