/*
 * Declares the abstract data-binding base for a screen that lists avatars. A concrete subclass
 * supplies the toolbar binding, the root coordinator layout and the recycler view through the
 * constructor. Subclasses push the avatar-list result state into those views through setAvatars.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import edu.fendatix.monashmobile.domain.user.avatar.Avatar;
import presentation.common.model.ResultShimViewModel;

import java.util.List;

public abstract class AbstractAvatarListBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public ResultShimViewModel<List<Avatar>> avatars;

  public final AppBarBinding2 toolbar;

  public final CoordinatorLayout rootLayout;

  public final RecyclerView avatarList;

  public AbstractAvatarListBinding(Object bindingComponent, View view, AppBarBinding2 toolbar,
      CoordinatorLayout rootLayout, RecyclerView avatarList) {
    // Passing zero as the base class's local field count means this base reserves no observed
    // LiveData or observable slots of its own.
    super(bindingComponent, view, 0);
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.avatarList = avatarList;
  }

  public abstract void setAvatars(ResultShimViewModel<List<Avatar>> avatars);
}
