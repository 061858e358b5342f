/*
 * Binding base for the Google Calendar intro layout: an included app bar, previous and next
 * buttons, a coordinator holding tabs and a ViewPager2, plus a view-model variable whose setter a
 * subclass supplies. bind attaches to an already inflated view of that layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zenvedex.GoogleCalendarIntroViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class TabsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppBarBinding2 includedToolbar;

  public final Button prevButton;

  public final Button nextButton;

  public final CoordinatorLayout coordinator;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  public GoogleCalendarIntroViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public TabsBinding(Object _bindingComponent, View _root,
      AppBarBinding2 includedToolbar, Button prevButton, Button nextButton,
      CoordinatorLayout coordinator, TabLayout tabs, ViewPager2 pager) {
    // One observable local field is reserved for subclasses.
    super(_bindingComponent, _root, 1);
    this.includedToolbar = includedToolbar;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.coordinator = coordinator;
    this.tabs = tabs;
    this.pager = pager;
  }

  public abstract void setViewModel(GoogleCalendarIntroViewModel viewModel);

  public static TabsBinding bind(View view) {
    // Uses the default binding component and the fragment_google_calendar_intro layout id, then
    // casts the result to this type.
    return (TabsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_google_calendar_intro);
  }
}
