/*
 * Abstract data binding base for a layout with a title text, a Lottie animation view, an action
 * button and a linear container, holding one final reference per view for a generated subclass to
 * fill. It observes no fields, and its inflate helper builds the concrete binding through the
 * default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class AnimatedEmptyStateBinding extends ViewDataBinding {
  public static final int LAYOUT_ID = 0;
  public final TextView titleView;

  public final LottieAnimationView animationView;

  public final Button actionButton;

  public final LinearLayout container;

  public AnimatedEmptyStateBinding(Object _bindingComponent, View _root, TextView titleView,
      LottieAnimationView animationView, Button actionButton, LinearLayout container) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.animationView = animationView;
    this.actionButton = actionButton;
    this.container = container;
  }

  public static AnimatedEmptyStateBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflateInternal(inflater, R.layout.loading_overlay, null, false, DataBindingUtil.getDefaultComponent());
  }
}
