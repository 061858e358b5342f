/*
 * Plain view-binding holder that pairs a Material card with a button, with the card serving as the
 * root view returned to callers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardButtonHolder implements ViewBinding {
    // Layout variant this holder was created for; every variant uses the card as its root.
    public final int type;
    public final MaterialCardView cardView;
    public final Button button;

    public final MaterialCardView getCardView() {
        // Both branches return the same card, so the type value never changes the result.
        switch (type) {
            case 0:
                return cardView;
            default:
                return cardView;
        }
    }

    @Override
    public final View getRoot() {
        // Delegates to getCardView, so the root is always the card whatever the type.
        switch (type) {
            case 0:
                return getCardView();
            default:
                return getCardView();
        }
    }

    public CardButtonHolder(MaterialCardView cardView, Button button, int type) {
        this.type = type;
        this.cardView = cardView;
        this.button = button;
    }
}
