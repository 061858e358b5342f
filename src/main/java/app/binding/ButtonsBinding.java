/*
 * Abstract data-binding holder for a layout with a title, two buttons, an image and a footer,
 * bound to a summary display and a list result model. Subclasses supply the setters that store
 * these two variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pririrex.adapter.PririRexAdapterItem;
import app.display.EmptyErrorDisplayWithCta;
import presentation.common.model.ResultShimViewModel;

import java.util.ArrayList;

public abstract class ButtonsBinding extends ViewDataBinding {

  public final TextView titleView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ImageView imageView;

  public final TextView footerView;

  public EmptyErrorDisplayWithCta summary;

  public ResultShimViewModel<ArrayList<PririRexAdapterItem>> items;

  public ButtonsBinding(Object component, View root, TextView titleView, Button primaryButton, Button secondaryButton, ImageView imageView, TextView footerView) {
    // Reserves six local field slots with the binding base class for observable data that
    // subclasses can track.
    super(component, root, 6);
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.footerView = footerView;
  }

  public abstract void setSummary(EmptyErrorDisplayWithCta value);

  public abstract void setItems(ResultShimViewModel<ArrayList<PririRexAdapterItem>> value);
}
