/*
 * Drives a shared loading, empty and error panel from a ResultShimViewModel of pronoun options.
 * setState stores the model, and executeBindings registers observers on the model's isEmpty,
 * isProgressing, isInError and initialProgressing LiveData fields. When one of those values
 * changes, onFieldChange sets a dirty bit, and the next executeBindings pass refreshes only the
 * views that depend on it. A click on the action button is routed through clickListener to
 * onClick, which asks the model to retry.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import app.display.EmptyErrorDisplay;
import app.pronouns.domain.PronounOptions;
import callback.ClickListener;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

import edu.fendatix.monashmobile.R;

import java.net.URI;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public final class LoadingStateBinding extends ActionCardBinding implements ClickListener.ClickCallback {

  public final ConstraintLayout rootLayout;

  public final LottieAnimationView loadingAnimation;

  /**
   * Forwards clicks to onClick with source id 1, and it is attached to actionButton only during a
   * full invalidation pass.
   */
  public final ClickListener clickListener;

  /**
   * Dirty bits: 0x1 isEmpty, 0x2 isProgressing, 0x4 isInError, 0x8 initialProgressing, 0x10 state
   * replaced, 0x20 full invalidation. The bits 0x40/0x80 and 0x100/0x200 record whether
   * initialProgressing and isEmpty were false or true during a pass. Starting at -1 sets every
   * bit.
   */
  public long dirtyFlags = -1L;

  public LoadingStateBinding(DataBindingComponent bindingComponent, View view) {
    // Maps five tagged views into an array indexed 0 to 4; there are no includes and no id-only
    // views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
  }

  private LoadingStateBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
    super(bindingComponent, view, (ImageView) object[1], (TextView) object[2], (Button) object[3]);
    // Clearing the layout tags stops these views from being matched again by later binding
    // lookups.
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) object[0];
    this.rootLayout.setTag(null);
    this.loadingAnimation = (LottieAnimationView) object[4];
    this.loadingAnimation.setTag(null);
    this.labelView.setTag(null);
    this.actionButton.setTag(null);
    // Stores this binding on the root view so binding lookups for that view return this instance.
    view.setTag(R.id.dataBinding, this);
    clickListener = new ClickListener(this, 1);
    // Schedules the first complete bind.
    invalidateAll();
  }

  @Override
  public final void setState(ResultShimViewModel<PronounOptions> state) {

    // The state object itself is not registered; only its LiveData fields are observed, and that
    // happens inside executeBindings.
    this.state = state;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // Reads the state once so that a concurrent setState cannot swap it between the null check and
    // the call; a null state makes the click do nothing.
    final ResultShimViewModel<PronounOptions> stateRef = this.state;
    if (stateRef != null) {
      EmptyErrorDisplay emptyErrorDisplay = stateRef.emptyErrorDisplay;
      stateRef.performRetry(emptyErrorDisplay);
    }

  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a change that arrives while binding sets fresh bits
    // for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ResultShimViewModel<PronounOptions> state = this.state;
    boolean stateIsEmptyValue;
    boolean stateIsProgressingDValue;
    boolean stateInitialProgressingValue;
    boolean stateVisible;
    URI stateEmptyErrorDisplayUri;
    String stateEmptyErrorDisplayTitle;

    // 0x3f covers all six source bits; if none is set, every derived value below falls back to
    // false or null.
    if ((dirtyFlags & 0x3fL) != 0L) {
      // 0x35 is isEmpty, isInError, state or full invalidation, which are the inputs that decide
      // icon and label visibility.
      long isEmptyFlags = dirtyFlags & 0x35L;
      if (isEmptyFlags != 0L) {
        LiveData stateIsEmpty;
        if (state != null) {
          stateIsEmpty = state.isEmpty;
        } else {
          stateIsEmpty = null;
        }
        // Points observer slot 0 at the current isEmpty LiveData, so later changes arrive as
        // onFieldChange(0, ...).
        updateLiveDataRegistration(0, stateIsEmpty);
        // safeUnbox turns a missing LiveData or a null value into false.
        stateIsEmptyValue = ViewDataBinding.safeUnbox(stateIsEmpty != null ? (Boolean) stateIsEmpty.getValue() : null);
        if (isEmptyFlags != 0L) {
          // 0x100, meaning not empty, later forces isInError to be read, because the message then
          // depends on the error flag.
          dirtyFlags |= stateIsEmptyValue ? 0x200L : 0x100L;
        }
      } else {
        stateIsEmptyValue = false;
      }
      if ((dirtyFlags & 0x32L) != 0L) {
        LiveData stateIsProgressing;
        if (state != null) {
          stateIsProgressing = state.isProgressing;
        } else {
          stateIsProgressing = null;
        }
        updateLiveDataRegistration(1, stateIsProgressing);
        stateIsProgressingDValue = ViewDataBinding.safeUnbox(stateIsProgressing != null ? (Boolean) stateIsProgressing.getValue() : null);
      } else {
        stateIsProgressingDValue = false;
      }
      // 0x3c includes the isInError bit because action button visibility depends on
      // initialProgressing and isInError together.
      long initialProgressingFlags = dirtyFlags & 0x3cL;
      if (initialProgressingFlags != 0L) {
        LiveData stateInitialProgressing;
        if (state != null) {
          stateInitialProgressing = state.initialProgressing;
        } else {
          stateInitialProgressing = null;
        }
        updateLiveDataRegistration(3, stateInitialProgressing);
        stateInitialProgressingValue = ViewDataBinding.safeUnbox(stateInitialProgressing != null ? (Boolean) stateInitialProgressing.getValue() : null);
        if (initialProgressingFlags != 0L) {
          // 0x80, meaning initial progressing is true, later forces isInError to be read for the
          // action button.
          dirtyFlags |= stateInitialProgressingValue ? 0x80L : 0x40L;
        }
      } else {
        stateInitialProgressingValue = false;
      }
      // The display title, URI and panel visibility are not observed, so they refresh only when
      // the state is replaced or everything is invalidated.
      if ((dirtyFlags & 0x30L) != 0L) {
        EmptyErrorDisplay emptyErrorDisplay;
        if (state != null) {
          stateVisible = state.isShimVisible();
          emptyErrorDisplay = state.emptyErrorDisplay;
        } else {
          emptyErrorDisplay = null;
          stateVisible = false;
        }
        if (emptyErrorDisplay != null) {
          stateEmptyErrorDisplayUri = emptyErrorDisplay.uri;
          stateEmptyErrorDisplayTitle = emptyErrorDisplay.title;
        } else {
          stateEmptyErrorDisplayTitle = null;
          stateEmptyErrorDisplayUri = null;
        }
      } else {
        stateVisible = false;
        stateEmptyErrorDisplayTitle = null;
        stateEmptyErrorDisplayUri = null;
      }
    } else {
      stateIsProgressingDValue = false;
      stateInitialProgressingValue = false;
      stateIsEmptyValue = false;
      stateVisible = false;
      stateEmptyErrorDisplayTitle = null;
      stateEmptyErrorDisplayUri = null;
    }
    boolean stateIsInErrorValue;
    // isInError is read only when a branch needs it. For example, with isEmpty true and
    // initialProgressing false, neither 0x100 nor 0x80 is set, and the value stays false.
    if ((dirtyFlags & 0x180L) != 0L) {
      LiveData stateIsInError;
      if (state != null) {
        stateIsInError = state.isInError;
      } else {
        stateIsInError = null;
      }
      updateLiveDataRegistration(2, stateIsInError);
      stateIsInErrorValue = ViewDataBinding.safeUnbox(stateIsInError != null ? (Boolean) stateIsInError.getValue() : null);
    } else {
      stateIsInErrorValue = false;
    }
    long actionFlags = 0x3cL & dirtyFlags;
    // Parsed as (flags && initialProgressing) ? isInError : false. With initialProgressing true
    // and isInError true the button shows; with initialProgressing false it is hidden whatever the
    // error flag is.
    boolean actionVisible = actionFlags != 0L && stateInitialProgressingValue ? stateIsInErrorValue : false;
    long messageFlags = 0x35L & dirtyFlags;
    // icon and label show for an empty or failed result
    boolean messageVisible = stateIsInErrorValue;
    if (messageFlags != 0L) {
      // Empty wins: isEmpty true shows the message even when isInError is false. With isEmpty
      // false, the message follows isInError.
      if (stateIsEmptyValue) {
        messageVisible = true;
      }
    } else {
      messageVisible = false;
    }
    if (messageFlags != 0L) {
      ViewBindingAdapter.setVisible(this.iconView, messageVisible);
      ViewBindingAdapter.setVisible(this.labelView, messageVisible);
    }
    if ((0x30L & dirtyFlags) != 0L) {
      ViewBindingAdapter.setImageUri(this.iconView, stateEmptyErrorDisplayUri);
      ViewBindingAdapter.setVisible(this.rootLayout, stateVisible);
      TextViewBindingAdapter.setText(this.labelView, stateEmptyErrorDisplayTitle);
    }
    if ((0x32L & dirtyFlags) != 0L) {
      ViewBindingAdapter.setVisible(this.loadingAnimation, stateIsProgressingDValue);
    }
    // Only the full invalidation bit attaches the listener, so replacing the state does not
    // reattach it.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.actionButton.setOnClickListener(clickListener);
    }
    if (actionFlags != 0L) {
      ViewBindingAdapter.setVisible(this.actionButton, actionVisible);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // There are no child bindings, so the dirty bits alone decide whether work is pending.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Setting only 0x20 is enough, because every section mask above includes 0x20.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 isEmpty, 1 isProgressing, 2
    // isInError, 3 initialProgressing. A true result asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeStateIsEmpty((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeStateIsProgressing((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeStateIsInError((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeStateInitialProgressing((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStateIsEmpty(LiveData<Boolean> StateIsEmpty, int fieldId) {
    // fieldId 0 is a change of the LiveData value itself; any other id is ignored.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateIsProgressing(LiveData<Boolean> StateIsProgressing, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateIsInError(LiveData<Boolean> StateIsInError, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateInitialProgressing(MutableLiveData StateInitialProgressing, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
