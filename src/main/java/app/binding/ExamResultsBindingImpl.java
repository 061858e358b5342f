/*
 * Binds a result view model and an error display with a call-to-action onto a state layout. The
 * layout has a loading animation, a scrolling placeholder area, an icon with a title and message,
 * a retry button and an action button. Setters and LiveData change notifications set bits in
 * mDirtyFlags. executeBindings takes and clears those bits, reads the LiveData values it needs,
 * registers observation on each one it reads, and writes only the views whose inputs changed.
 * Clicks arrive through onClick with id 1 for retry and 2 for the action, and each click reads the
 * current model fields at that moment.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import app.display.EmptyErrorDisplay;
import app.display.EmptyErrorDisplayWithCta;
import edu.fendatix.monashmobile.R;
import exams.schedule.ExamListItem;
import kotlin.jvm.functions.Function1;
import callback.ClickListener;
import presentation.common.model.ResultShimViewModel;
import garverix.ViewBindingAdapter;

import java.net.URI;
import java.util.ArrayList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;

public final class ExamResultsBindingImpl extends ActionBaseBinding implements ClickListener.ClickCallback {
  /**
   * Bits 0x1 to 0x10 are LiveData changes (empty, progressing, satisfied, in error, initial
   * progressing), 0x20 is the items, 0x40 the loader and 0x80 a full refresh. Higher bits are set
   * only inside executeBindings, to record which way a boolean went.
   */
  public long mDirtyFlags = -1L;

  public final ScrollView scrollView;

  public final LottieAnimationView loadingAnimation;

  public final ClickListener actionListener;

  public final ClickListener retryListener;

  public ExamResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }

  // Receives the views mapped once before the superclass constructor runs.
  private ExamResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[4], (Button) bindings[5], (Button) bindings[6], (ImageView) bindings[2], (TextView) bindings[3]);
    this.subtitleView.setTag(null);
    this.retryButton.setTag(null);
    this.ctaButton.setTag(null);
    this.iconView.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.loadingAnimation = (LottieAnimationView) bindings[1];
    this.loadingAnimation.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The ids passed here are what onClick receives: 2 routes to the loader's action and 1 to
    // retry.
    actionListener = new ClickListener(this, 2);
    retryListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void setLoader(EmptyErrorDisplayWithCta model) {
    this.mLoader = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final void setItems(ResultShimViewModel<ArrayList<ExamListItem>> model) {
    this.mItems = model;
    synchronized (this) {
        this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public final void onClick(int uuid, View view) {
    if (uuid != 1) {
      if (uuid == 2) {
        final EmptyErrorDisplayWithCta loader = this.mLoader;
        if (loader != null) {
          // Nothing happens if the loader or its function is null; otherwise the function receives
          // the current button label.
          Function1<String, Object> loaderCtaFunction = loader.ctaFunction;
          if (loaderCtaFunction != null) {
            loaderCtaFunction.invoke(loader.ctaButtonLabel);
          }
        }
      }
    } else {
      final ResultShimViewModel<ArrayList<ExamListItem>> items = this.mItems;
      if (items != null) {
        // Retry is handed the items' own empty-or-error display.
        items.performRetry(items.emptyErrorDisplay);
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final ResultShimViewModel<ArrayList<ExamListItem>> items = this.mItems;
    final EmptyErrorDisplayWithCta loader = this.mLoader;
    boolean isProgressing;
    LiveData isInErrorData;
    Boolean isInErrorValue;
    boolean isErrorInline;
    boolean initialProgressing;
    boolean isShimVisible;
    String messageText;
    URI imageUri;
    String titleText;
    // 0xbf covers every input except the loader, so a change to the loader alone skips every read
    // from the items.
    if ((0xbfL & dirtyFlags) != 0L) {
      // 0xa6 is full refresh, items, satisfied or progressing. The satisfied bit is included
      // because its value is read only when progressing is true.
      long progressingFlags = dirtyFlags & 0xa6L;
      if (progressingFlags != 0L) {
        LiveData isProgressingData;
        if (items != null) {
          isProgressingData = items.isProgressing;
        } else {
          isProgressingData = null;
        }
        updateLiveDataRegistration(1, isProgressingData);
        isProgressing = ViewDataBinding.safeUnbox(isProgressingData != null ? (Boolean) isProgressingData.getValue() : null);
        if (progressingFlags != 0L) {
          if (isProgressing) {
            // 0x800 marks progressing as true and 0x400 as false; later steps test these bits
            // instead of reading the value again.
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
      } else {
        isProgressing = false;
      }
      // 0xa9 includes the empty bit because the empty value is read only when the result is not in
      // error.
      long errorFlags = dirtyFlags & 0xa9L;
      if (errorFlags != 0L) {
        if (items != null) {
          isInErrorData = items.isInError;
        } else {
          isInErrorData = null;
        }
        updateLiveDataRegistration(3, isInErrorData);
        if (isInErrorData != null) {
          isInErrorValue = (Boolean) isInErrorData.getValue();
        } else {
          isInErrorValue = null;
        }
        // A null value or a missing LiveData counts as false.
        isErrorInline = ViewDataBinding.safeUnbox(isInErrorValue);
        if (errorFlags != 0L) {
          if (isErrorInline) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
      } else {
        isInErrorData = null;
        isInErrorValue = null;
        isErrorInline = false;
      }
      // 0xb8 groups the retry button's inputs: full refresh, items, initial progressing and in
      // error.
      long initialProgressingFlags = dirtyFlags & 0xb8L;
      if (initialProgressingFlags != 0L) {
        LiveData initialProgressingData;
        if (items != null) {
          initialProgressingData = items.initialProgressing;
        } else {
          initialProgressingData = null;
        }
        updateLiveDataRegistration(4, initialProgressingData);
        initialProgressing = ViewDataBinding.safeUnbox(initialProgressingData != null ? (Boolean) initialProgressingData.getValue() : null);
        if (initialProgressingFlags != 0L) {
          // 0x200 marks initial progressing as true and 0x100 as false.
          dirtyFlags |= initialProgressing ? 0x200L : 0x100L;
        }
      } else {
        initialProgressing = false;
      }
      if ((dirtyFlags & 0xa0L) != 0L) {
        EmptyErrorDisplay emptyErrorDisplay;
        if (items != null) {
          isShimVisible = items.isShimVisible();
          emptyErrorDisplay = items.emptyErrorDisplay;
        } else {
          emptyErrorDisplay = null;
          isShimVisible = false;
        }
        if (emptyErrorDisplay != null) {
          messageText = emptyErrorDisplay.message;
          imageUri = emptyErrorDisplay.uri;
          titleText = emptyErrorDisplay.title;
        } else {
          imageUri = null;
          titleText = null;
          messageText = null;
        }
      } else {
        isShimVisible = false;
        imageUri = null;
        titleText = null;
        messageText = null;
      }
    } else {
      imageUri = null;
      titleText = null;
      isInErrorData = null;
      isInErrorValue = null;
      messageText = null;
      isShimVisible = false;
      isProgressing = false;
      initialProgressing = false;
      isErrorInline = false;
    }
    // 0xe8 groups the action button's inputs: full refresh, loader, items and in error.
    long ctaFlags = dirtyFlags & 0xe8L;
    String ctaButtonLabel;
    boolean ctaButtonLabelNotNull;
    if (ctaFlags != 0L) {
      if (loader != null) {
        ctaButtonLabel = loader.ctaButtonLabel;
      } else {
        ctaButtonLabel = null;
      }
      ctaButtonLabelNotNull = ctaButtonLabel != null;
      if (ctaFlags != 0L) {
        dirtyFlags |= ctaButtonLabelNotNull ? 0x8000L : 0x4000L;
      }
    } else {
      ctaButtonLabel = null;
      ctaButtonLabelNotNull = false;
    }
    boolean showLoading;
    // 0x8a00 means the label is non-null, initial progressing is true or progressing is true.
    // These are the cases where the satisfied or in-error values may still be needed.
    if ((dirtyFlags & 0x8a00L) != 0L) {
      if ((0x800L & dirtyFlags) != 0L) {
        LiveData isSatisfiedData;
        if (items != null) {
          isSatisfiedData = items.isSatisfied;
        } else {
          isSatisfiedData = null;
        }
        updateLiveDataRegistration(2, isSatisfiedData);
        // The loading animation stays hidden once the result is satisfied. A null satisfied value
        // counts as not satisfied, so this becomes true.
        showLoading = !ViewDataBinding.safeUnbox(isSatisfiedData != null ? (Boolean) isSatisfiedData.getValue() : null);
      } else {
        showLoading = false;
      }
      if ((dirtyFlags & 0x8200L) != 0L) {
        if (items != null) {
          isInErrorData = items.isInError;
        }
        // Reads in error again for the retry and action decisions, keeping slot 3 registered even
        // when the earlier read was skipped. If items is null, the earlier local value is reused.
        updateLiveDataRegistration(3, isInErrorData);
        isErrorInline = ViewDataBinding.safeUnbox(isInErrorData != null ? (Boolean) isInErrorData.getValue() : isInErrorValue);
        if ((dirtyFlags & 0xa9L) != 0L) {
          if (isErrorInline) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
      }
    } else {
      showLoading = false;
    }
    long retryFlags = dirtyFlags & 0xb8L;
    // Retry is shown only while initial progressing is true and the result is in error. For
    // example, initial progressing true with no error keeps the button hidden.
    boolean showRetry = retryFlags != 0L && initialProgressing ? isErrorInline : false;
    long loadingFlags = dirtyFlags & 0xa6L;
    // Loading is shown only when progressing is true and satisfied is false. For example,
    // progressing true with satisfied null gives a visible animation.
    if (loadingFlags == 0L || !isProgressing) {
      showLoading = false;
    }
    long ctaDirty = dirtyFlags & 0xe8L;
    // The action button needs both a non-null label and an error state.
    boolean showCta = ctaDirty != 0L ? ctaButtonLabelNotNull ? isErrorInline : false : false;
    boolean showErrorViews;
    // Empty is read only when the result is not in error (0x1000), so its observation is
    // registered only then.
    if ((dirtyFlags & 0x1000L) != 0L) {
      LiveData isEmptyData;
      if (items != null) {
        isEmptyData = items.isEmpty;
      } else {
        isEmptyData = null;
      }
      updateLiveDataRegistration(0, isEmptyData);
      showErrorViews = ViewDataBinding.safeUnbox(isEmptyData != null ? (Boolean) isEmptyData.getValue() : null);
    } else {
      showErrorViews = false;
    }
    long errorDirty = dirtyFlags & 0xa9L;
    // Error views show when the result is in error or empty. When none of their inputs changed,
    // they are not written.
    if (errorDirty != 0L) {
      if (isErrorInline) {
        showErrorViews = true;
      }
    } else {
      showErrorViews = false;
    }
    if ((dirtyFlags & 0xa0L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, messageText);
      ViewBindingAdapter.setImageUri(this.iconView, imageUri);
      ViewBindingAdapter.setVisible(this.scrollView, isShimVisible);
      TextViewBindingAdapter.setText(this.titleView, titleText);
    }
    if (errorDirty != 0L) {
      ViewBindingAdapter.setVisible(this.subtitleView, showErrorViews);
      ViewBindingAdapter.setVisible(this.iconView, showErrorViews);
      ViewBindingAdapter.setVisible(this.titleView, showErrorViews);
    }
    // Listeners are attached only on a full refresh, which the constructor triggers once.
    if ((0x80L & dirtyFlags) != 0L) {
      this.retryButton.setOnClickListener(this.retryListener);
      this.ctaButton.setOnClickListener(this.actionListener);
    }
    if (retryFlags != 0L) {
      ViewBindingAdapter.setVisible(this.retryButton, showRetry);
    }
    // 0xc0 means the label text is rewritten on a loader change or a full refresh, but not on an
    // items change.
    if ((dirtyFlags & 0xc0L) != 0L) {
      TextBindingAdapter.setText(this.ctaButton, ctaButtonLabel);
    }
    if (ctaDirty != 0L) {
      ViewBindingAdapter.setVisible(this.ctaButton, showCta);
    }
    if (loadingFlags != 0L) {
      ViewBindingAdapter.setVisible(this.loadingAnimation, showLoading);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        this.mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * Maps each observed LiveData slot to its dirty bit; only fieldId 0, a change of the whole
   * value, marks it. The return value tells the base class whether anything changed.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object localFieldVar, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            if (localFieldId != 4) {
              return false;
            }
            MutableLiveData initialProgressingData = (MutableLiveData) localFieldVar;
            if (fieldId == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                changed = true;
              }
            }
            return changed;
          }
          LiveData isInErrorData = (LiveData) localFieldVar;
          if (fieldId == 0) {
            synchronized (this) {
              this.mDirtyFlags |= 0x8L;
              changed = true;
            }
          }
          return changed;
        }
        LiveData isSatisfiedData = (LiveData) localFieldVar;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      }
      LiveData isProgressingData = (LiveData) localFieldVar;
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    LiveData isEmptyData = (LiveData) localFieldVar;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
