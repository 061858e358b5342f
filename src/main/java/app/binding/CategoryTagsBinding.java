/*
 * View binding whose root is itself a RecyclerView; root and tags list are passed separately, and
 * getRoot returns only the root reference.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CategoryTagsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView tagsList;

  public CategoryTagsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
