/*
 * Keeps the root of fragment_timetable with its tab strip and its page pager. The app bar include
 * is reached as a ToolbarBinding2 through DataBindingUtil rather than as a plain view. bind is the
 * only way to build one, and it takes a root that is already inflated.
 */
package edu.fendatix.monashmobile.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.ToolbarBinding2;
import edu.fendatix.monashmobile.R;

/** View binding of layout fragment_timetable (its app bar is the data-bound include appbar_schedule). */
public final class FragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToolbarBinding2 appbar;

  @NonNull
  public final TabLayout tlListVariant;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentTimetableBinding(@NonNull View rootView, @NonNull ToolbarBinding2 appbar,
      @NonNull TabLayout tlListVariant, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tlListVariant = tlListVariant;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View rootView) {
    // DataBindingUtil.bind returns the binding already attached to the appbar include, or creates
    // one for it.
    return new FragmentTimetableBinding(rootView, DataBindingUtil.bind(rootView.findViewById(R.id.appbar)),
        rootView.findViewById(R.id.tl_list_variant), rootView.findViewById(R.id.vp_content));
  }
}
