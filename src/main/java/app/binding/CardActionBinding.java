/*
 * Abstract data-binding holder for the account-details layout: an included app bar binding, an
 * action button, a subtitle text and a Material card, with one account-details view model variable
 * set through setCardState by a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import accountdetails.AccountDetailsViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class CardActionBinding extends ViewDataBinding {

    public static final int FLAG_NONE_CARD = 0;

    public final AppBarBinding2 header;
    public final Button actionButton;
    public final TextView subtitle;
    public final MaterialCardView card;

    public AccountDetailsViewModel cardState;

    public CardActionBinding(Object root, View view, AppBarBinding2 appBar, Button action, TextView description, MaterialCardView cardView) {
        super(root, view, 3);
        this.header = appBar;
        this.actionButton = action;
        this.subtitle = description;
        this.card = cardView;
    }

    public abstract void setCardState(AccountDetailsViewModel cardState);

    public static CardActionBinding bind(View view) {
        // Binds an already inflated view using the default binding component and the
        // account-details layout id, then casts the general result to this type.
        return (CardActionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_details);
    }
}
