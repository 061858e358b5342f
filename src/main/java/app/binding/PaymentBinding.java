/*
 * Base binding for a payment screen with an app bar, two included item-card bindings, two icons, a
 * material card and six text views. It takes three variables: two item-data models and a top-up
 * view model, each stored by a subclass's setter for the next binding pass. bind attaches to a
 * view already inflated from the fragment_m_pass layout, using the default component, and casts
 * the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.mpass.TopUpMPassViewModel;
import banner.ItemData;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class PaymentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ItemData primaryModel;
    public ItemData secondaryModel;
    public TopUpMPassViewModel detail;
    public final TextView title;
    public final AppBarBinding2 header;
    /**
     * avatar and footer are two separate included bindings that share the same card binding type.
     */
    public final ItemCardBinding avatar;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ItemCardBinding footer;
    public final CoordinatorLayout coordinator;
    public final TextView subtitle;
    public final TextView date;
    public final TextView amount;
    public final TextView status;
    public final TextView note;
    public final MaterialCardView card;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setPrimaryModel(ItemData itemData);

    public abstract void setSecondaryModel(ItemData itemData);

    public abstract void setDetail(TopUpMPassViewModel topUpMPassViewModel);

    public PaymentBinding(Object obj, View view, TextView textView, AppBarBinding2 appBarBinding, ItemCardBinding itemCardBinding, ImageView imageView, ImageView imageView2, ItemCardBinding itemCardBinding2, CoordinatorLayout coordinatorLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, MaterialCardView materialCardView) {
        // Reserves three local field ids with the superclass, which a subclass can use to observe
        // values.
        super(obj, view, 3);
        this.title = textView;
        this.header = appBarBinding;
        this.avatar = itemCardBinding;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.footer = itemCardBinding2;
        this.coordinator = coordinatorLayout;
        this.subtitle = textView2;
        this.date = textView3;
        this.amount = textView4;
        this.status = textView5;
        this.note = textView6;
        this.card = materialCardView;
    }

    public static PaymentBinding bind(View view) {
        return (PaymentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_m_pass);
    }
}
