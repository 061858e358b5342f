/*
 * Declares the base binding for a card form layout. It holds every view the layout exposes plus
 * two variable fields, and it leaves the three variable setters to a subclass. The subclass maps
 * its view array and passes the views into the constructor in this fixed order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import banner.ItemData;
import app.mpass.TopUpMPassViewModel2;
import presentation.common.model.ResultShimViewModel;

public abstract class CardFormBinding extends ViewDataBinding {
    public TopUpMPassViewModel2 formModel;

    public ItemData viewModel;

    public final MaterialCardView cardView;

    public final View divider;

    public final TextView titleText;

    public final ConstraintLayout container;

    public final TextInputLayout inputLayout;

    /**
     * This is the binding of an included layout, not a plain view. The other bindings in this
     * package register such includes and pass their invalidation and lifecycle owner on to them.
     */
    public final ItemCardBinding includedLayout;

    public final ImageView logoImage;

    public final TextView subtitleText;

    public final TextView balanceText;

    public final TextView amountText;

    public final TextView footerText;

    public final ConstraintLayout actionContainer;

    public final TextView messageText;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final Button quaternaryButton;

    public final Button quinaryButton;

    public final Button senaryButton;

    public final Button septenaryButton;

    /**
     * Parameters are positional: the subclass constructor decides which mapped view fills each
     * slot, so reordering them here changes what every caller binds.
     */
    public CardFormBinding(Object component, View view, MaterialCardView view1, View view2, TextView view3, ConstraintLayout layout, TextInputLayout layout1, ItemCardBinding layout2,
                           ImageView view4, TextView view5, TextView view6, TextView view7, TextView view8, ConstraintLayout layout3, TextView view9,
                           Button view10, Button view11, Button view12, Button view13, Button view14, Button view15, Button view16) {
        // The third argument is the number of observable slots the framework reserves for this
        // binding, so local ids used in onFieldChange stay below six.
        super(component, view, 6);

        this.cardView = view1;
        this.divider = view2;
        this.titleText = view3;
        this.container = layout;
        this.inputLayout = layout1;
        this.includedLayout = layout2;
        this.logoImage = view4;
        this.subtitleText = view5;
        this.balanceText = view6;
        this.amountText = view7;
        this.footerText = view8;
        this.actionContainer = layout3;
        this.messageText = view9;
        this.primaryButton = view10;
        this.secondaryButton = view11;
        this.tertiaryButton = view12;
        this.quaternaryButton = view13;
        this.quinaryButton = view14;
        this.senaryButton = view15;
        this.septenaryButton = view16;
    }

    /**
     * In the other bindings here, setters like these store the value, set a dirty bit and call
     * requestRebind.
     */
    public abstract void setPassSummary(ItemData passModel);

    public abstract void setLoading(ResultShimViewModel<Boolean> shimModel);

    public abstract void setFormModel(TopUpMPassViewModel2 model);
}
