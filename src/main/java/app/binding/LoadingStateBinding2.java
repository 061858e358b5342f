/*
 * Declares a loading or result state layout with an icon, a Lottie animation, a message, a retry
 * button, and title and detail texts, plus a view-state model carrying a notice. Five observable
 * local fields are declared to ViewDataBinding for subclasses to use. hideContent and setViewState
 * are left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.notice.SmartNotice;

import com.airbnb.lottie.LottieAnimationView;

import presentation.common.model.ResultShimViewModel;

public abstract class LoadingStateBinding2 extends ViewDataBinding {
  public ResultShimViewModel<SmartNotice> viewState;
  public final AppCompatImageView icon;
  public final LottieAnimationView animation;
  public final TextView messageText;
  public final Button retryButton;
  public final TextView titleText;
  public final TextView detailText;

  public LoadingStateBinding2(Object component, View root, AppCompatImageView icon,
      LottieAnimationView animation, TextView messageText,
      Button retryButton, TextView titleText,
      TextView detailText) {
    super(component, root, 5);
    this.icon = icon;
    this.animation = animation;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  public abstract void hideContent();

  public abstract void setViewState(ResultShimViewModel<SmartNotice> viewState);
}
