/*
 * Wraps an already inflated fragment_name_welcome view. bind looks up the full-name TextView by id
 * under the root and keeps both. No inflate method exists here, so the layout must be inflated
 * elsewhere.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout fragment_name_welcome. */
public final class FragmentNameWelcomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtFullName;

  private FragmentNameWelcomeBinding(@NonNull View rootView, @NonNull TextView txtFullName) {
    this.rootView = rootView;
    this.txtFullName = txtFullName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameWelcomeBinding bind(@NonNull View rootView) {
    // findViewById searches the whole view tree under the root.
    return new FragmentNameWelcomeBinding(rootView, rootView.findViewById(R.id.txt_full_name));
  }
}
