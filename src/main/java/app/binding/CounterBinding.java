/*
 * Abstract data-binding holder exposing a title, a subtitle and their container, with icon
 * resource, colour resource and text variables whose setters subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding extends ViewDataBinding {

  public final TextView titleView;

  public final ConstraintLayout containerLayout;

  public final TextView subtitleView;

  /**
   * Integer rather than int, so the value can be null.
   */
  public Integer iconRes;

  public String title;

  public String subtitle;

  public Integer colorRes;

  public CounterBinding(Object component, View root, TextView titleView, ConstraintLayout containerLayout, TextView subtitleView) {
    // Zero local field slots, so this base tracks no observable data.
    super(component, root, 0);
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
  }

  public abstract void setIconRes(Integer value);

  public abstract void setTitle(String value);

  public abstract void setSubtitle(String value);

  public abstract void setColorRes(Integer value);
}
