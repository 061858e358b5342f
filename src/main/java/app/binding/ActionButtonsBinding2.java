/*
 * Declares the abstract data-binding class for a layout with a primary button, a button container
 * and a message text; it exposes those views as final fields next to a mutable view-model
 * reference, and subclasses supply the loading and view-model setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.mpass.TopUpMPassViewModel2;
import presentation.common.model.ResultShimViewModel;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {

    public final Button primaryButton;

    public final ConstraintLayout buttonContainer;

    public final TextView messageText;

    public TopUpMPassViewModel2 viewModel;

    public ActionButtonsBinding2(Object bindingComponent, View root, Button primaryButton, ConstraintLayout buttonContainer, TextView messageText) {
        // Passes 4 to ViewDataBinding as the number of observable local fields the subclass may
        // track.
        super(bindingComponent, root, 4);
        this.primaryButton = primaryButton;
        this.buttonContainer = buttonContainer;
        this.messageText = messageText;
    }

    public abstract void setLoading(ResultShimViewModel<Boolean> loading);

    public abstract void setViewModel(TopUpMPassViewModel2 viewModel);
}
