/*
 * Declares the abstract data-binding contract for a card with an icon, a label and one action
 * button; it holds a state object wrapping pronoun options, which concrete subclasses receive
 * through setState and push into those views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.pronouns.domain.PronounOptions;
import presentation.common.model.ResultShimViewModel;

public abstract class ActionCardBinding extends ViewDataBinding {

    public ResultShimViewModel<PronounOptions> state;

    @NonNull public final ImageView iconView;
    @NonNull public final TextView labelView;
    @NonNull public final Button actionButton;

    public ActionCardBinding(Object bindingComponent, View root, ImageView iconView, TextView labelView, Button actionButton) {
        // The base class is told to track four observable fields for this layout.
        super(bindingComponent, root, 4);
        this.iconView = iconView;
        this.labelView = labelView;
        this.actionButton = actionButton;
    }

    public abstract void setState(ResultShimViewModel<PronounOptions> state);
}
