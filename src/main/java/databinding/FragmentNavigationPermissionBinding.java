/*
 * Wraps an inflated fragment_navigation_permission view, keeping the root and three children found
 * by id: the next-screen and grant-permission views, and the MotionLayout tags list. Because the
 * two buttons are typed as plain View, any view class may stand at those ids.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import edu.fendatix.monashmobile.R;

/** View binding of layout fragment_navigation_permission. */
public final class FragmentNavigationPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View nextScreenFromNav;

  @NonNull
  public final View grantPermissionButton;

  @NonNull
  public final MotionLayout tagsList;

  private FragmentNavigationPermissionBinding(@NonNull View rootView, @NonNull View nextScreenFromNav,
      @NonNull View grantPermissionButton, @NonNull MotionLayout tagsList) {
    this.rootView = rootView;
    this.nextScreenFromNav = nextScreenFromNav;
    this.grantPermissionButton = grantPermissionButton;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationPermissionBinding bind(@NonNull View rootView) {
    // Each lookup runs findViewById from the root, so the ids may sit at any depth. A view at
    // R.id.tags_list that isn't a MotionLayout makes this call throw ClassCastException.
    return new FragmentNavigationPermissionBinding(rootView, rootView.findViewById(R.id.next_screen_from_nav),
        rootView.findViewById(R.id.grant_permission_button), rootView.findViewById(R.id.tags_list));
  }
}
