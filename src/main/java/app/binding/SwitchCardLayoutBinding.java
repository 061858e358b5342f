/*
 * Declares the abstract binding for a switch-card screen: an included app bar, a toggle, two cards
 * and a label. A view model and a loading-state holder are set through abstract setters and read
 * back through the getters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import zenvedex.ZenveDexViewModel;
import presentation.common.model.ResultShimViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class SwitchCardLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppBarBinding2 includedBinding;

  public final MaterialSwitch toggle;

  public final MaterialCardView card;

  public final TextView label;

  public final MaterialCardView secondaryCard;

  public ZenveDexViewModel mViewModel;

  public ResultShimViewModel<Boolean> mLoading;

  static {
    DEFAULT_VALUE = 0;
  }

  public SwitchCardLayoutBinding(Object _bindingComponent, View _root,
      AppBarBinding2 includedBinding, MaterialSwitch toggle, MaterialCardView card, TextView label,
      MaterialCardView secondaryCard) {
    // 3 is the count of observable local fields the concrete binding may register.
    super(_bindingComponent, _root, 3);
    this.includedBinding = includedBinding;
    this.toggle = toggle;
    this.card = card;
    this.label = label;
    this.secondaryCard = secondaryCard;
  }

  public abstract void setViewModel(ZenveDexViewModel viewModel);

  public abstract void setLoading(ResultShimViewModel<Boolean> loading);

  public static SwitchCardLayoutBinding bind(View view) {
    // Binds an existing view using the default component and the fixed layout resource; the cast
    // assumes the view was inflated from that layout.
    return (SwitchCardLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_google_calendar_sync);
  }

  public ZenveDexViewModel getViewModel() {
    return mViewModel;
  }

  public ResultShimViewModel<Boolean> getLoading() {
    return mLoading;
  }
}
