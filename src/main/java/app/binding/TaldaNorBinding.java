/*
 * Abstract data binding for a top-up payment screen, holding the included app bar, pay button and
 * payment info bindings, the coordinator root and the scroll view. It also holds the header,
 * loading and payment info variables, which a generated subclass binds through the three setters.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.mpass.TopUpMPassViewModel2;
import banner.ItemData;
import presentation.common.model.ResultShimViewModel;

public abstract class TaldaNorBinding extends ViewDataBinding {
  public static final int PAYMENT_LAYOUT_ID = 0;
  /**
   * May be null when the app bar view is absent from the inflated layout.
   */
  public final AppBarBinding2 appBarLayout;

  public final ActionButtonsBinding2 topUpPayButton;

  public final CardFormBinding topUpPaymentInfo;

  public final CoordinatorLayout root;

  public final ScrollView scrollView;

  public ItemData header;

  public ResultShimViewModel<Boolean> loading;

  public TopUpMPassViewModel2 paymentInfo;

  public TaldaNorBinding(Object _bindingComponent, View _root, AppBarBinding2 appBarLayout,
      ActionButtonsBinding2 topUpPayButton, CardFormBinding topUpPaymentInfo, CoordinatorLayout root,
      ScrollView scrollView) {
    // Three observable local fields, for the payment info binding, the loading LiveData and the
    // pay button.
    super(_bindingComponent, _root, 3);
    this.appBarLayout = appBarLayout;
    this.topUpPayButton = topUpPayButton;
    this.topUpPaymentInfo = topUpPaymentInfo;
    this.root = root;
    this.scrollView = scrollView;
  }

  public abstract void setHeader(ItemData header);

  public abstract void setLoading(ResultShimViewModel<Boolean> loading);

  public abstract void setPaymentInfo(TopUpMPassViewModel2 paymentInfo);
}
