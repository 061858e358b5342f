/*
 * Declares the abstract data-binding base for a screen with a toolbar, two buttons, an embedded
 * loading-state binding and three text views. Its four public variables are written only through
 * the abstract setters, which subclasses implement to mark the binding dirty and rebind. The
 * static bind wraps an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import announcements.AnnouncementDetailViewModel;
import app.notice.SmartNotice;
import presentation.common.model.ResultShimViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class AbstractSignInBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  /**
   * Observable result wrapper for the notice; it is set through setAccountState, and subclasses
   * read its fields when they bind.
   */
  public ResultShimViewModel<SmartNotice> accountState;

  public AnnouncementDetailViewModel session;

  public SmartNotice account;

  public Boolean showProgress;

  public final ToolbarBinding toolbar;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final LoadingStateBinding2 loadingState;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;

  public AbstractSignInBinding(Object bindingComponent, View view, ToolbarBinding toolbar,
      Button primaryButton, Button secondaryButton, LoadingStateBinding2 loadingState,
      TextView titleView, TextView subtitleView, TextView footerView) {
    // Reserves two observed local field slots in the base class for subclasses to register
    // LiveData or observables against.
    super(bindingComponent, view, 2);
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.loadingState = loadingState;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public abstract void setSession(AnnouncementDetailViewModel session);

  public abstract void setAccountState(ResultShimViewModel<SmartNotice> accountState);

  public abstract void setAccount(SmartNotice account);

  public abstract void setShowProgress(Boolean showProgress);

  /**
   * Looks up or creates the binding for an inflated view with the default binding component and
   * the layout id given here. The result is cast to this type, so the binding class generated for
   * that layout must extend it or the cast throws.
   */
  public static AbstractSignInBinding bind(View view) {
    return (AbstractSignInBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_announcement_detail);
  }
}
