/*
 * Abstract binding for a toolbar header. It keeps the app bar layout, the toolbar, a back button
 * and a timetable view model variable that subclasses set through setToolbarModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import presentation.timetable.TimetableViewModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {
  public static final int NONE;

  public TimetableViewModel toolbarModel;

  public final AppBarLayout appBar;

  public final MaterialToolbar toolbar;

  public final ImageButton backButton;

  static {
    NONE = 0;
  }

  public ToolbarBinding2(Object _bindingComponent, View _root,
      AppBarLayout appBar, MaterialToolbar toolbar, ImageButton backButton) {
    // Zero local observable fields are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.backButton = backButton;
  }

  public abstract void setToolbarModel(TimetableViewModel toolbarModel);
}
