/*
 * Abstract data-binding holder for an avatar item: it keeps the one ImageView and the avatar and
 * picker view-model variables, and leaves setting those variables to a subclass. inflate builds an
 * instance from the item_avatar layout with no parent, not attached, using the default binding
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.user.avatar.Avatar;
import avatarpicker.SelectAvatarViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class AvatarBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final ImageView avatarImage;
    public Avatar avatar;
    public SelectAvatarViewModel avatarViewModel;

    static {
        defaultFlag = 0;
    }

    public AvatarBinding(Object o, final View view, final ImageView avatarImage) {
        // The 1 passed to ViewDataBinding reserves one observable-field slot that a subclass can
        // register against.
        super(o, view, 1);
        this.avatarImage = avatarImage;
    }

    public abstract void setAvatar(final Avatar p0);

    public abstract void setViewModel(final SelectAvatarViewModel p0);

    public static AvatarBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_avatar, null, false, DataBindingUtil.getDefaultComponent());
    }

    public SelectAvatarViewModel getViewModel() {
        return avatarViewModel;
    }
}
