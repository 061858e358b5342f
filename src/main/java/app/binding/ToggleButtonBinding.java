/*
 * Declares an icon, a label and an action button bound to a ResultShimViewModel<Boolean>, and
 * leaves setViewModel to a subclass. The 4 passed to the base reserves slots for four observed
 * LiveData fields that the subclass registers by index.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import presentation.common.model.ResultShimViewModel;

public abstract class ToggleButtonBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;
    public final Button actionButton;
    public ResultShimViewModel<Boolean> viewModel;

    public ToggleButtonBinding(Object obj, View view, ImageView imageView, TextView textView, Button button) {
        super(obj, view, 4);
        this.icon = imageView;
        this.label = textView;
        this.actionButton = button;
    }

    public abstract void setViewModel(ResultShimViewModel<Boolean> resultShimViewModel);
}
