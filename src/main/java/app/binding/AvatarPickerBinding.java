/*
 * Abstract data-binding holder for a layout with an image, a text label and a button, plus one
 * variable holding a result wrapper around a list of avatars; a concrete subclass supplies
 * setAvatars.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.user.avatar.Avatar;

import java.util.List;

import presentation.common.model.ResultShimViewModel;

public abstract class AvatarPickerBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView nameLabel;

    public final Button chooseButton;

    public ResultShimViewModel<List<Avatar>> avatars;

    public AvatarPickerBinding(Object root, View view, ImageView avatarPhoto, TextView displayName, Button avatarLink) {
        // The 4 is the count of observable local fields the concrete subclass may track.
        super(root, view, 4);
        this.avatarImage = avatarPhoto;
        this.nameLabel = displayName;
        this.chooseButton = avatarLink;
    }

    public abstract void setAvatars(ResultShimViewModel<List<Avatar>> avatars);
}
