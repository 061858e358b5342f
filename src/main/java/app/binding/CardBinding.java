/*
 * Holds a card view and its title text view for a layout with no observed fields; the two
 * constructors differ only in argument order and in whether the card arrives as a material card or
 * a plain card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {
    public final TextView title;
    public final CardView card;

    public CardBinding(Object obj, View view, MaterialCardView materialCardView, TextView textView) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.title = textView;
    }

    public CardBinding(Object obj, View view, TextView textView, CardView cardView2) {
        super(obj, view, 0);
        this.title = textView;
        this.card = cardView2;
    }
}
