/*
 * Abstract data binding for the top-up error detail screen. It holds the header, title, body,
 * footer and caption text views, a primary button, the coordinator root and an included app bar
 * binding. It also holds a TopUpErrorViewModel that subclasses store and bind through
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.mpass.TopUpErrorViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class BaseTransactionDetailBinding
extends ViewDataBinding {
    public static final int NO_ID = 0;
    public TopUpErrorViewModel viewModel;
    public final TextView headerText;
    public final AppBarBinding2 toolbarInclude;
    public final Button primaryButton;
    public final CoordinatorLayout rootLayout;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;
    public final TextView captionText;

    public BaseTransactionDetailBinding(Object bindingComponent, View view, TextView headerText, AppBarBinding2 toolbarInclude, Button button, CoordinatorLayout coordinatorLayout, TextView titleText, TextView bodyText, TextView footerText, TextView captionText) {
        // Zero observed local fields, so any change tracking lives in the subclass.
        super(bindingComponent, view, 0);
        this.headerText = headerText;
        this.toolbarInclude = toolbarInclude;
        this.primaryButton = button;
        this.rootLayout = coordinatorLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.captionText = captionText;
    }

    public abstract void setViewModel(TopUpErrorViewModel viewModel);

    /**
     * Binds an already inflated view with the default binding component against the
     * fragment_top_up_error layout id. The cast assumes that layout produces a subclass of this
     * type.
     */
    public static BaseTransactionDetailBinding bind(View view) {
        return (BaseTransactionDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_top_up_error);
    }
}
