/*
 * Declares the abstract binding for a screen with a title, a retry button, two nested search
 * bindings, an empty-state layout, a scrolling content area, a message, a button row and a count.
 * Every view is handed in ready-made by the constructor. The static bind attaches an already
 * inflated view to this binding type through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class DashboardBinding extends ViewDataBinding {

    @NonNull public final TextView titleView;
    @NonNull public final Button retryButton;
    @NonNull public final CloseSearchBinding filterBar;
    @NonNull public final ConstraintLayout emptyLayout;
    @NonNull public final ImageView iconView;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ScrollView scrollView;
    @NonNull public final CloseSearchBinding footerBar;
    @NonNull public final TextView messageView;
    @NonNull public final LinearLayout buttonRow;
    @NonNull public final TextView countView;

    public DashboardBinding(Object bindingComponent, View root, TextView titleView, Button retryButton, CloseSearchBinding filterBar, ConstraintLayout emptyLayout, ImageView iconView, ConstraintLayout contentLayout, ScrollView scrollView, CloseSearchBinding footerBar, TextView messageView, LinearLayout buttonRow, TextView countView) {
        // The base class tracks two observable fields for this layout.
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.retryButton = retryButton;
        this.filterBar = filterBar;
        this.emptyLayout = emptyLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerBar = footerBar;
        this.messageView = messageView;
        this.buttonRow = buttonRow;
        this.countView = countView;
    }

    /**
     * The base bind result is cast to this type, so the view passed in must carry a binding of
     * this class or a subclass.
     */
    public static DashboardBinding bind(View view) {
        return (DashboardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login);
    }
}
