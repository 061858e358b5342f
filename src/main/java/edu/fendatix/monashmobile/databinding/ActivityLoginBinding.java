/*
 * Inflates activity_login and keeps only its root, with no child views looked up.
 */
package edu.fendatix.monashmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout activity_login (its navigation host is R.id.main_content). */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityLoginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root's layout_ attributes yield no
    // LayoutParams and the view is returned unattached.
    return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
  }
}
