/*
 * Declares a toolbar layout with an app bar, a logo and a material toolbar, plus theme and
 * expanded variables that subclasses bind through the two setters. No observable local fields are
 * tracked, so changes arrive only through those setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.notice.SmartNotice;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
  public SmartNotice theme;
  public Boolean expanded;
  public final AppBarLayout appBar;
  public final ImageView logo;
  public final MaterialToolbar toolbar;

  public ToolbarBinding(Object component, View root, AppBarLayout appBar,
      ImageView logo, MaterialToolbar toolbar) {
    super(component, root, 0);
    this.appBar = appBar;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  public abstract void setExpanded(Boolean expanded);

  public abstract void setTheme(SmartNotice theme);
}
