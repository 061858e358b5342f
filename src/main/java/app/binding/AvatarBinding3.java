/*
 * Drives the avatar picker's empty, error and loading views from a ResultShimViewModel of avatar
 * lists, and receives clicks on the choose button. setAvatars, the four LiveData change hooks in
 * onFieldChange and invalidateAll each set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views whose inputs changed. A tap on the choose button goes through the shared clickListener
 * back to onClick, which asks the view model to retry. dirtyFlags is the state shared between the
 * setter, the change hooks and executeBindings, so each access to it is synchronized.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import callback.ClickListener;
import app.display.EmptyErrorDisplay;
import presentation.common.model.ResultShimViewModel;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.user.avatar.Avatar;

import java.net.URI;
import java.util.List;
import garverix.ViewBindingAdapter;
import garverix.VisibilityBindingAdapter;

public final class AvatarBinding3 extends AvatarPickerBinding implements ClickListener.ClickCallback {
    /**
     * Bit map of pending changes: 0x1 isEmpty, 0x2 isProgressing, 0x4 isInError and 0x8
     * initialProgressing LiveData, 0x10 the avatars variable, 0x20 a full rebind. Bits 0x40 to
     * 0x200 are derived only inside executeBindings. The initial -1 is replaced by invalidateAll
     * in the constructor.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout root;
    public final LottieAnimationView avatarAnimation;
    /**
     * Created once with id 1 and attached to the choose button on a full rebind; its clicks come
     * back to onClick.
     */
    public final ClickListener clickListener;

    @Override
    public void setAvatars(ResultShimViewModel<List<Avatar>> avatars) {
        this.avatars = avatars;
        synchronized (this) {
            // Every mask in executeBindings except the listener's 0x20 includes 0x10, so a new
            // avatars object refreshes every bound view.
            dirtyFlags |= 0x10L;
        }
        // Notifies property observers first, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public AvatarBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views by their binding tags into objs: the root at 0, then the
        // image, name label, choose button and animation at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, null, null ));
    }

    private AvatarBinding3(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // The superclass owns the image, label and button fields; this class keeps the root and
        // the animation itself.
        super(bindingComponent, root, (ImageView) objs[1], (TextView) objs[2], (Button) objs[3]);
        this.avatarImage.setTag(null);
        this.root = (ConstraintLayout) objs[0];
        this.root.setTag(null);
        this.avatarAnimation = (LottieAnimationView) objs[4];
        this.avatarAnimation.setTag(null);
        this.nameLabel.setTag(null);
        this.chooseButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener( (ClickListener.ClickCallback) this, 1 );
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than merging them; 0x20 alone satisfies every mask
            // in executeBindings.
            this.dirtyFlags = 32L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 isEmpty, 1
        // isProgressing, 2 isInError, 3 initialProgressing. A known slot with fieldId 0 sets its
        // own bit and returns true so a rebind follows; any other id is ignored.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Locals start at false or null, and a value not read in this pass keeps that default,
        // which matters for emptyOrError and chooseButtonVisible below.
        long dirtyFlags = 0;
        URI emptyErrorDisplayUri = null;
        String emptyErrorDisplayTitle = null;
        boolean isEmpty = false;
        boolean isProgressing = false;
        boolean initialProgressing = false;
        boolean shimVisible = false;
        synchronized (this) {
            // Takes and clears the pending bits as one step, so a change arriving during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ResultShimViewModel<List<Avatar>> avatars = this.avatars;
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            if ((dirtyFlags & 0x35L) != 0x0L) {
                LiveData<Boolean> viewModelIsEmpty = null;
                if (avatars != null) {
                    viewModelIsEmpty = avatars.isEmpty;
                }
                // Re-points observer slot 0 at the current isEmpty LiveData; when avatars is null,
                // null is registered and the old observer is dropped.
                this.updateLiveDataRegistration( 0, viewModelIsEmpty );
                // safeUnbox turns a null LiveData or a null value into false.
                isEmpty = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
                // 0x100 requests the error state below when the list is not empty
                if (isEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                LiveData<Boolean> viewModelIsProgressing = null;
                if (avatars != null) {
                    viewModelIsProgressing = avatars.isProgressing;
                }
                this.updateLiveDataRegistration( 1, viewModelIsProgressing );
                // isProgressing alone drives the animation's visibility below.
                isProgressing = ViewDataBinding.safeUnbox(viewModelIsProgressing != null ? viewModelIsProgressing.getValue() : null);
            }
            if ((dirtyFlags & 0x3CL) != 0x0L) {
                LiveData<Boolean> viewModelInitialProgressing = null;
                if (avatars != null) {
                    viewModelInitialProgressing = avatars.initialProgressing;
                }
                this.updateLiveDataRegistration( 3, viewModelInitialProgressing );
                initialProgressing = ViewDataBinding.safeUnbox(viewModelInitialProgressing != null ? viewModelInitialProgressing.getValue() : null);
                // 0x80 requests the error state below for the choose button
                if (initialProgressing) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Shim visibility and the empty/error image and title are read without any observer
            // registration, so they refresh only on a new avatars object or a full rebind (mask
            // 0x30).
            if ((dirtyFlags & 0x30L) != 0x0L && avatars != null) {
                shimVisible = avatars.isShimVisible();
                final EmptyErrorDisplay emptyErrorDisplay = avatars.emptyErrorDisplay;
                if (emptyErrorDisplay != null) {
                    emptyErrorDisplayUri = emptyErrorDisplay.uri;
                    emptyErrorDisplayTitle = emptyErrorDisplay.title;
                }
            }
        }
        boolean isInError = false;
        // isInError is read only when 0x100 or 0x80 was set above, that is when the list is not
        // empty or initial loading is in progress; otherwise it stays false for this pass.
        // Example: isEmpty false sets 0x100, so an error value of true makes emptyOrError true and
        // shows the image and label.
        if ((dirtyFlags & 0x180L) != 0x0L) {
            LiveData<Boolean> viewModelIsInError = null;
            if (avatars != null) {
                viewModelIsInError = avatars.isInError;
            }
            this.updateLiveDataRegistration( 2, viewModelIsInError );
            isInError = ViewDataBinding.safeUnbox(viewModelIsInError != null ? viewModelIsInError.getValue() : null);
        }
        // Example: initialProgressing true (0x80) with isInError true gives true;
        // initialProgressing false leaves the button hidden whatever the error state.
        final boolean chooseButtonVisible = (dirtyFlags & 0x3CL) != 0x0L && initialProgressing && isInError;
        final boolean emptyOrError = isEmpty || isInError;
        if ((dirtyFlags & 0x35L) != 0x0L) {
            // Image and name label both show for an empty list or an error, and are recomputed
            // whenever isEmpty, isInError or avatars change.
            VisibilityBindingAdapter.setVisible(this.avatarImage, emptyOrError);
            VisibilityBindingAdapter.setVisible(this.nameLabel, emptyOrError);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            ViewBindingAdapter.setImageUri(this.avatarImage, emptyErrorDisplayUri);
            // The root's own visibility follows isShimVisible, so the whole picker can be hidden.
            VisibilityBindingAdapter.setVisible(this.root, shimVisible);
            TextViewBindingAdapter.setText(this.nameLabel, emptyErrorDisplayTitle);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.avatarAnimation, isProgressing);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Attached only on a full rebind, since clickListener never changes after
            // construction.
            this.chooseButton.setOnClickListener( this.clickListener);
        }
        if ((dirtyFlags & 0x3CL) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.chooseButton, chooseButtonVisible);
        }
    }

    @Override
    public void onClick( final int localFieldId, final View view ) {
        // Reads the variable at click time, so a click before setAvatars does nothing.
        final ResultShimViewModel<List<Avatar>> avatars = this.avatars;
        final boolean avatarsNonNull = avatars != null;
        if (avatarsNonNull) {
            // performRetry receives the view model's own emptyErrorDisplay.
            avatars.performRetry( avatars.emptyErrorDisplay );
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here; data arrives only through setAvatars.
        return false;
    }
}
