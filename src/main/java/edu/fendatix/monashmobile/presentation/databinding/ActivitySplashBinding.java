/*
 * Holds the root of activity_splash and its loading indicator, which is looked up once by id.
 * inflate builds the layout and binds it, while bind wraps a root that is already inflated.
 */
package edu.fendatix.monashmobile.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View loadingIndicator;

  private ActivitySplashBinding(@NonNull View rootView, @NonNull View loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // container.
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    return new ActivitySplashBinding(rootView, rootView.findViewById(R.id.loading_indicator));
  }
}
