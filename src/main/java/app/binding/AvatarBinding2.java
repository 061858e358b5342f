/*
 * Binds one selectable avatar tile to its Avatar item and the shared SelectAvatarViewModel, and
 * shows it as selected when it equals the value of the view model's current-avatar LiveData.
 * Setters and LiveData callbacks set bits in mFlags and request a rebind; executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. Clicking the tile
 * writes this avatar into that same observed LiveData, so the change returns through onFieldChange
 * and the tile is redrawn.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import avatarpicker.SelectAvatarViewModel;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.user.avatar.Avatar;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import garverix.ViewBindingAdapter;

public final class AvatarBinding2 extends AvatarBinding implements ClickListener.ClickCallback {

    /**
     * Input bits: 0x1 current-avatar LiveData, 0x2 avatar, 0x4 view model, 0x8 full refresh;
     * higher bits only record branch outcomes within one executeBindings call. The constructor's
     * invalidateAll replaces the -1 start value with 0x8.
     */
    public long mFlags = -1L;
    public final ConstraintLayout mRoot;
    public final ImageView mAvatarImage;
    public final ImageView mBadgeImage;
    public final ClickListener mClickListener;

    public AvatarBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root layout, slot 2 the image passed
        // to the superclass as avatarImage, and slots 1 and 3 the images kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AvatarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[2]));
        this.avatarImage.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        mAvatarImage = (ImageView) bindings[1];
        mAvatarImage.setTag(null);
        mBadgeImage = (ImageView) bindings[3];
        mBadgeImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending bits; 0x8 lies in every mask used in
            // executeBindings, so all views are rewritten and the click listener is attached.
            mFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedAvatar((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedAvatar(LiveData selectedAvatar, int fieldId) {
        // Only a whole-value change (field id 0) marks bit 0x1; returning true lets the base class
        // schedule a rebind, while false leaves the views alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the bits under the lock means a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = mFlags;
            mFlags = 0L;
        }
        Avatar avatarData = this.avatar;
        SelectAvatarViewModel avatarViewModel = this.avatarViewModel;
        long avatarFlags = flags & 0xfL;
        boolean isSelected;
        boolean isEnabled;
        float paddingDp;
        int avatarMode;
        boolean isAvatarSelected;

        if (avatarFlags != 0L) {
            LiveData anonAvatar;
            if (avatarViewModel != null) {
                anonAvatar = avatarViewModel.getCurrentAvatarLiveData();
            } else {
                anonAvatar = null;
            }
            // Moves observation slot 0 to the current view model's LiveData; passing null stops
            // observing the old one.
            updateLiveDataRegistration(0, anonAvatar);
            Avatar avatar;
            if (anonAvatar != null) {
                avatar = (Avatar) anonAvatar.getValue();
            } else {
                avatar = null;
            }
            if (avatar != null) {
                // With no view model or a null current value, the tile counts as unselected.
                isSelected = avatar.equals(avatarData);
            } else {
                isSelected = false;
            }

            if (avatarFlags != 0L) {
                if (isSelected) {
                    flags |= 0x20L;
                    flags |= 0x80L;
                } else {
                    flags |= 0x10L;
                    flags |= 0x40L;
                }
            }

            isEnabled = !isSelected;
            // A selected tile gets space_unit padding and the accessory background tint; an
            // unselected one gets space_s padding and a transparent tint.
            paddingDp = this.mRoot.getResources().getDimension(isSelected ? R.dimen.space_unit : R.dimen.space_s);
            avatarMode = this.avatarImage.getContext().getColor(isSelected ? R.color.accessory : R.color.transparent);

            // Bit 0x1 is excluded here: when only the current-avatar LiveData changed, flags & 0xe
            // is 0, so isAvatarSelected and the content description stay as they were while tint,
            // padding and visibility still update.
            long selectionFlags = flags & 0xeL;
            if (selectionFlags != 0L) {
                if (avatarViewModel != null) {
                    isAvatarSelected = avatarViewModel.isSelected(avatarData);
                } else {
                    isAvatarSelected = false;
                }

                if (selectionFlags != 0L) {
                    if (isAvatarSelected) {
                        flags |= 0x200L;
                    } else {
                        flags |= 0x100L;
                    }
                }
            } else {
                isAvatarSelected = false;
            }
        } else {
            paddingDp = 0.0F;
            avatarMode = 0;
            isEnabled = false;
            isSelected = false;
            isAvatarSelected = false;
        }

        // Bit 0x100 is set only when isAvatarSelected is false, so an unselected avatar is
        // described by its own description and a selected one by the profile-image string below.
        String avatarContentDescription = (0x100L & flags) != 0L && avatarData != null ? avatarData.getDescription() : null;
        long descriptionFlags = 0xeL & flags;
        if (descriptionFlags != 0L) {
            if (isAvatarSelected) {
                avatarContentDescription = this.avatarImage.getResources().getString(R.string.avatar_profile_image_content_description);
            }
        } else {
            avatarContentDescription = null;
        }

        if ((0xfL & flags) != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.avatarImage.setBackgroundTintList(ColorStateList.valueOf(avatarMode));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mRoot, paddingDp);
            // The image in slot 1 shows only while the tile is unselected, and the badge only
            // while it is selected.
            ViewBindingAdapter.setVisible(this.mAvatarImage, isEnabled);
            ViewBindingAdapter.setVisible(this.mBadgeImage, isSelected);
        }

        if (descriptionFlags != 0L && android.os.Build.VERSION.SDK_INT >= 4) {
            this.avatarImage.setContentDescription(avatarContentDescription);
        }

        if ((flags & 0x8L) != 0L) {
            this.mRoot.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final void setAvatar(Avatar item) {
        // Bit 0x2 falls inside both the 0xf and 0xe masks, so the selection state and the content
        // description are both recomputed.
        this.avatar = item;
        synchronized (this) {
            mFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setViewModel(SelectAvatarViewModel itemSelector) {
        this.avatarViewModel = itemSelector;
        synchronized (this) {
            mFlags |= 4L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View item) {
        Avatar profileAvatar = this.avatar;
        SelectAvatarViewModel avatarViewModel = this.avatarViewModel;
        if (avatarViewModel != null) {
            // Writing only when the value differs avoids a redundant LiveData dispatch; the
            // dispatch that does happen reaches this binding through onFieldChange.
            if (!Intrinsics.areEqual(profileAvatar, avatarViewModel.getCurrentAvatarLiveData().getValue())) {
                avatarViewModel.getCurrentAvatarLiveData().setValue(profileAvatar);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
