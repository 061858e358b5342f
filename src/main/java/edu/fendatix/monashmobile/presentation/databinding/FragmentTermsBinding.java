/*
 * Keeps the root of fragment_terms with its toolbar and its terms and privacy rows, each found
 * once by id in bind. There is no inflate, so the layout must be inflated elsewhere and its root
 * passed to bind.
 */
package edu.fendatix.monashmobile.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout fragment_terms (its app bar's toolbar, and the terms and privacy rows). */
public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View terms;

  @NonNull
  public final View privacy;

  private FragmentTermsBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull View terms,
      @NonNull View privacy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.terms = terms;
    this.privacy = privacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Each lookup searches from the root and takes the first view carrying the id, so these ids
    // must be unique in the layout.
    return new FragmentTermsBinding(rootView, rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.terms),
        rootView.findViewById(R.id.privacy));
  }
}
