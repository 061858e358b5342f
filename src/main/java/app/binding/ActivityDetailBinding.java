/*
 * Holds the views of a detail screen layout (two buttons, an image, a Lottie animation and three
 * text views) and declares three bindable variables: a string, a result wrapper around a list of
 * schedule items, and an empty/error display with a call to action. The view references are fixed
 * at construction, and concrete subclasses supply the three setters and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import app.display.EmptyErrorDisplayWithCta;
import presentation.common.model.ResultShimViewModel;
import presentation.timetable.ScheduleItem;

public abstract class ActivityDetailBinding extends ViewDataBinding {
  public final Button actionButton;

  public final AppCompatImageView icon;

  public final LottieAnimationView animation;

  public final TextView titleView;

  public final Button secondaryButton;

  public final TextView subtitleView;

  public final TextView captionView;

  /**
   * These bindable variables stay null until a subclass setter assigns them; this class declares
   * only the abstract setters.
   */
  public String text;

  public ResultShimViewModel<ArrayList<ScheduleItem>> items;

  public EmptyErrorDisplayWithCta label;

  public ActivityDetailBinding(Object _bindingComponent, View _root,
      Button actionButton, AppCompatImageView icon, LottieAnimationView animation,
      TextView titleView, Button secondaryButton, TextView subtitleView, TextView captionView) {
    // The 5 is the local field count that ViewDataBinding reserves, so a subclass can register up
    // to five observed objects.
    super(_bindingComponent, _root, 5);
    this.actionButton = actionButton;
    this.icon = icon;
    this.animation = animation;
    this.titleView = titleView;
    this.secondaryButton = secondaryButton;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

  public abstract void setText(String text);

  public abstract void setItems(
      ResultShimViewModel<ArrayList<ScheduleItem>> items);

  public abstract void setLabel(EmptyErrorDisplayWithCta label);
}
