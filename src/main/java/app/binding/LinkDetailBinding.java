/*
 * Binds an empty, error and loading display: title, image and footer text, a retry button, a
 * call-to-action button, a scroll container and a Lottie animation. Content and visibility come
 * from the summary's CTA label, function and external flag, and from the items model's display and
 * LiveData flags. Setters and LiveData changes set bits in mDirtyFlags. executeBindings reads only
 * what the dirty bits require, registers each LiveData it reads so later changes return through
 * onFieldChange, and then updates the views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.pririrex.adapter.PririRexAdapterItem;


import callback.ClickListener;

import com.airbnb.lottie.LottieAnimationView;

import app.display.EmptyErrorDisplay;
import app.display.EmptyErrorDisplayWithCta;

import edu.fendatix.monashmobile.R;

import kotlin.jvm.functions.Function1;

import java.net.URI;
import java.util.ArrayList;

import garverix.ViewBindingAdapter;

import presentation.common.model.ResultShimViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;

public final class LinkDetailBinding extends ButtonsBinding implements ClickListener.ClickCallback {
   // Each set bit marks a variable or observed LiveData whose bindings must be re-run.
   public long mDirtyFlags = -1L;
   public final ScrollView scrollRoot;
   public final LottieAnimationView lottieAnimation;
   /**
    * mCallback1 serves the primary (retry) button and mCallback2 the secondary (CTA) button, as
    * wired in executeBindings.
    */
   public final ClickListener mCallback2;
   public final ClickListener mCallback1;

   public LinkDetailBinding(DataBindingComponent bindingComponent, View view) {
      // Seven slots, with no included layouts and no ID-only views.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
   }

   private LinkDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(
         bindingComponent,
         view,
         (TextView) bindings[4],
         (Button) bindings[5],
         (Button) bindings[6],
         (ImageView) bindings[2],
         (TextView) bindings[3]
      );
      titleView.setTag(null);
      primaryButton.setTag(null);
      secondaryButton.setTag(null);
      imageView.setTag(null);
      scrollRoot = (ScrollView) bindings[0];
      scrollRoot.setTag(null);
      lottieAnimation = (LottieAnimationView) bindings[1];
      lottieAnimation.setTag(null);
      footerView.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Source ids 2 and 1 let onClick tell the two buttons apart.
      mCallback2 = new ClickListener(this, 2);
      mCallback1 = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public final void setSummary(EmptyErrorDisplayWithCta summary) {
      this.summary = summary;
      synchronized (this) {
         // Bit 0x40 is set under the lock executeBindings uses, so a change made during a pass is
         // kept for the next one.
         mDirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(16);
      requestRebind();
   }

   @Override
   public final void setItems(ResultShimViewModel<ArrayList<PririRexAdapterItem>> items) {
      this.items = items;
      synchronized (this) {
         // 0x80 is the items bit, which every items-dependent mask includes.
         mDirtyFlags |= 0x80L;
      }
      notifyPropertyChanged(58);
      requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // Source 1 is the primary button and asks items to retry with its own emptyErrorDisplay.
      // Source 2 is the secondary button and calls the summary's CTA function with its label.
      // Either click does nothing if its model or function is null.
      if (sourceId != 1) {
         if (sourceId == 2) {
            EmptyErrorDisplayWithCta summary = this.summary;
            if (summary != null) {
               Function1<String, Object> ctaFunction = summary.ctaFunction;
               if (ctaFunction != null) {
                  ctaFunction.invoke(summary.ctaButtonLabel);
               }
            }
         }
      } else {
         ResultShimViewModel items = this.items;
         if (items != null) {
            items.performRetry(items.emptyErrorDisplay);
         }
      }
   }

   /**
    * Low bits: 1 is isEmpty as local field 0, 2 isInError, 4 isEmpty as local field 2, 8
    * isProgressing, 0x10 initialProgressing, 0x20 hasErrorMessage, 0x40 summary, 0x80 items and
    * 0x100 invalidateAll. Higher bits are set only inside a pass, to record which branch of a
    * condition was taken so later steps know which extra values to read.
    */
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      EmptyErrorDisplayWithCta summary = this.summary;
      ResultShimViewModel items = this.items;
      // 0x1c6 covers invalidate, items, summary, isInError and isEmpty as field 2, all of which
      // affect CTA visibility, and the CTA label gates that visibility.
      long summaryFlags = dirtyFlags & 0x1c6L;
      String ctaLabel;
      int hasCtaLabel;
      Drawable ctaDrawable;
      if (summaryFlags != 0L) {
         if (summary != null) {
            ctaLabel = summary.ctaButtonLabel;
         } else {
            ctaLabel = null;
         }
         if (ctaLabel != null) {
            hasCtaLabel = 1;
         } else {
            hasCtaLabel = 0;
         }
         if (summaryFlags != 0L) {
            // 0x400000 marks that a label exists, which later triggers reading isInError for the
            // CTA; 0x200000 marks that there is none.
            if (hasCtaLabel != 0) {
               dirtyFlags |= 0x400000L;
            } else {
               dirtyFlags |= 0x200000L;
            }
         }
         // 0x140 is summary plus invalidate, because the external icon depends only on the
         // summary.
         long externalFlags = dirtyFlags & 0x140L;
         if (externalFlags != 0L) {
            boolean ctaIsExternal;
            if (summary != null) {
               ctaIsExternal = summary.ctaIsExternal;
            } else {
               ctaIsExternal = false;
            }
            if (externalFlags != 0L) {
               dirtyFlags |= ctaIsExternal ? 16384L : 8192L;
            }
            if (ctaIsExternal) {
               // A null drawable clears the end icon when the CTA is not external.
               ctaDrawable = AppCompatResources.getDrawable(secondaryButton.getContext(), R.drawable.ic_external_link_symbol);
            } else {
               ctaDrawable = null;
            }
         } else {
            ctaDrawable = null;
         }
      } else {
         ctaDrawable = null;
         ctaLabel = null;
         hasCtaLabel = 0;
      }
      LiveData inErrorData;
      Boolean inErrorValue;
      String message;
      URI uri;
      boolean isInError;
      int hasMessage;
      int hasUri;
      String detail;
      boolean isProgressing;
      boolean isRetryable;
      boolean shimVisible;
      // 0x1bb is every bit that affects the display, retry or progress views.
      if ((dirtyFlags & 0x1bbL) != 0L) {
         if ((dirtyFlags & 0x183L) != 0L) {
            EmptyErrorDisplay display;
            if (items != null) {
               inErrorData = items.isInError;
               display = items.emptyErrorDisplay;
            } else {
               inErrorData = null;
               display = null;
            }
            // Observes isInError as local field 1; passing null drops any earlier observation.
            updateLiveDataRegistration(1, inErrorData);
            if (inErrorData != null) {
               inErrorValue = (Boolean) inErrorData.getValue();
            } else {
               inErrorValue = null;
            }
            if (display != null) {
               message = display.title;
               uri = display.uri;
            } else {
               uri = null;
               message = null;
            }
            // safeUnbox turns a null value into false.
            isInError = ViewDataBinding.safeUnbox(inErrorValue);
            if (message != null) {
               hasMessage = 1;
            } else {
               hasMessage = 0;
            }
            if (uri != null) {
               hasUri = 1;
            } else {
               hasUri = 0;
            }
            if ((dirtyFlags & 0x1583L) != 0L) {
               // 0x8000 (not in error) later triggers reading isEmpty for the display. 0x10000
               // records the error case, where isEmpty is not needed.
               if (isInError) {
                  dirtyFlags |= 0x10000L;
               } else {
                  dirtyFlags |= 0x8000L;
               }
            }
            // isInError is recorded for the CTA decision only when a CTA label exists.
            if ((dirtyFlags & 0x400000L) != 0L) {
               if (isInError) {
                  dirtyFlags |= 0x1000000L;
               } else {
                  dirtyFlags |= 0x800000L;
               }
            }
            if ((dirtyFlags & 0x183L) != 0L) {
               dirtyFlags |= hasMessage != 0 ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x183L) != 0L) {
               dirtyFlags |= hasUri != 0 ? 1024L : 512L;
            }
            // The footer text is the display's message, while the title view gets the display's
            // title.
            detail = (dirtyFlags & 0x180L) != 0L && display != null ? display.message : null;
         } else {
            inErrorData = null;
            detail = null;
            uri = null;
            message = null;
            inErrorValue = null;
            isInError = false;
            hasMessage = 0;
            hasUri = 0;
         }
         if ((dirtyFlags & 0x180L) != 0L && items != null) {
            shimVisible = items.isShimVisible();
         } else {
            shimVisible = false;
         }
         // 0x198 covers the two progress LiveData plus items and invalidate.
         long progressingFlags = dirtyFlags & 0x198L;
         if (progressingFlags != 0L) {
            LiveData progressingData;
            if (items != null) {
               progressingData = items.isProgressing;
            } else {
               progressingData = null;
            }
            updateLiveDataRegistration(3, progressingData);
            isProgressing = ViewDataBinding.safeUnbox(progressingData != null ? (Boolean) progressingData.getValue() : null);
            if (progressingFlags != 0L) {
               // 0x100000 (progressing) later causes initialProgressing to be read for the
               // animation.
               if (isProgressing) {
                  dirtyFlags |= 0x100000L;
               } else {
                  dirtyFlags |= 0x80000L;
               }
            }
         } else {
            isProgressing = false;
         }
         // 0x1a2 covers hasErrorMessage, isInError, items and invalidate, which are the inputs to
         // retry visibility.
         long retryableFlags = dirtyFlags & 0x1a2L;
         if (retryableFlags != 0L) {
            LiveData retryableData;
            if (items != null) {
               retryableData = items.hasErrorMessage;
            } else {
               retryableData = null;
            }
            updateLiveDataRegistration(5, retryableData);
            isRetryable = ViewDataBinding.safeUnbox(retryableData != null ? (Boolean) retryableData.getValue() : null);
            if (retryableFlags != 0L) {
               dirtyFlags |= isRetryable ? 262144L : 131072L;
            }
         } else {
            isRetryable = false;
         }
      } else {
         isRetryable = false;
         shimVisible = false;
         inErrorData = null;
         detail = null;
         isProgressing = false;
         uri = null;
         message = null;
         inErrorValue = null;
         isInError = false;
         hasMessage = 0;
         hasUri = 0;
      }
      boolean lottieVisible;
      // Branch bits set above (label present, retryable, message or URI present, progressing) can
      // require isInError or initialProgressing even when those LiveData bits are clean, so these
      // values are read here as a second stage.
      if ((dirtyFlags & 0x541400L) != 0L) {
         if ((dirtyFlags & 0x441400L) != 0L) {
            if (items != null) {
               inErrorData = items.isInError;
            }
            updateLiveDataRegistration(1, inErrorData);
            // Falls back to the value read earlier when items supplies no LiveData.
            isInError = ViewDataBinding.safeUnbox(inErrorData != null ? (Boolean) inErrorData.getValue() : inErrorValue);
            if ((dirtyFlags & 0x1583L) != 0L) {
               if (isInError) {
                  dirtyFlags |= 0x10000L;
               } else {
                  dirtyFlags |= 0x8000L;
               }
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
               if (isInError) {
                  dirtyFlags |= 0x1000000L;
               } else {
                  dirtyFlags |= 0x800000L;
               }
            }
         }
         if ((dirtyFlags & 0x100000L) != 0L) {
            LiveData initialProgressingData;
            if (items != null) {
               initialProgressingData = items.initialProgressing;
            } else {
               initialProgressingData = null;
            }
            updateLiveDataRegistration(4, initialProgressingData);
            // The animation stays a candidate only when initialProgressing is false.
            lottieVisible = !ViewDataBinding.safeUnbox(initialProgressingData != null ? (Boolean) initialProgressingData.getValue() : null);
         } else {
            lottieVisible = false;
         }
      } else {
         lottieVisible = false;
      }
      long retryFlags = dirtyFlags & 0x1a2L;
      // Retry shows only when hasErrorMessage and isInError are both true.
      boolean retryVisible = retryFlags != 0L && isRetryable ? isInError : false;
      long lottieFlags = dirtyFlags & 0x198L;
      // The masked value is never negative, so this is 0 exactly when no progress input is dirty
      // and 1 otherwise.
      int lottieFlagsSign = lottieFlags < 0L ? -1 : lottieFlags == 0L ? 0 : 1;
      // Example: isProgressing true with initialProgressing false shows the animation.
      // initialProgressing true, or isProgressing false, hides it.
      if (lottieFlagsSign == 0 || !isProgressing) {
         lottieVisible = false;
      }
      boolean showDisplay;
      // isEmpty is read for the display only in the not-in-error branch, because an error shows
      // the display regardless.
      if ((dirtyFlags & 0x8000L) != 0L) {
         LiveData emptyData;
         if (items != null) {
            emptyData = items.isEmpty;
         } else {
            emptyData = null;
         }
         // isEmpty is observed here as local field 0 and again as field 2 for the CTA, so one
         // change marks both sections dirty.
         updateLiveDataRegistration(0, emptyData);
         showDisplay = ViewDataBinding.safeUnbox(emptyData != null ? (Boolean) emptyData.getValue() : null);
      } else {
         showDisplay = false;
      }
      boolean showCta;
      if ((dirtyFlags & 0x800000L) != 0L) {
         LiveData ctaEmptyData;
         if (items != null) {
            ctaEmptyData = items.isEmpty;
         } else {
            ctaEmptyData = null;
         }
         updateLiveDataRegistration(2, ctaEmptyData);
         showCta = ViewDataBinding.safeUnbox(ctaEmptyData != null ? (Boolean) ctaEmptyData.getValue() : null);
      } else {
         showCta = false;
      }
      boolean uriVisible;
      boolean messageVisible;
      // Net result: showDisplay is isInError or isEmpty. Example: not in error but empty gives
      // true, and in error gives true whatever isEmpty holds.
      if ((dirtyFlags & 0x1583L) != 0L) {
         if (isInError) {
            showDisplay = true;
         }
         if ((dirtyFlags & 0x183L) != 0L) {
            // The title and image show only when the display shows and their title or URI is
            // non-null.
            uriVisible = hasUri != 0 ? showDisplay : false;
            messageVisible = hasMessage != 0 ? showDisplay : false;
         } else {
            messageVisible = false;
            uriVisible = false;
         }
      } else {
         showDisplay = false;
         messageVisible = false;
         uriVisible = false;
      }
      // Without a label the CTA branch bit stays clear, so showCta is forced false.
      if ((dirtyFlags & 0x400000L) != 0L) {
         if (isInError) {
            showCta = true;
         }
      } else {
         showCta = false;
      }
      long ctaFlags = dirtyFlags & 0x1c6L;
      // The CTA shows only when a label exists and the screen is either in error or empty.
      boolean ctaVisible = ctaFlags != 0L ? hasCtaLabel == 0 ? false : showCta : false;
      // Title text, image, scroll container visibility and footer text depend only on items or
      // invalidate.
      if ((dirtyFlags & 0x180L) != 0L) {
         TextBindingAdapter.setText(titleView, message);
         ViewBindingAdapter.setImageUri(imageView, uri);
         ViewBindingAdapter.setVisible(scrollRoot, shimVisible);
         TextBindingAdapter.setText(footerView, detail);
      }
      if ((dirtyFlags & 0x183L) != 0L) {
         ViewBindingAdapter.setVisible(titleView, messageVisible);
         ViewBindingAdapter.setVisible(imageView, uriVisible);
         ViewBindingAdapter.setVisible(footerView, showDisplay);
      }
      // Click listeners are attached only after invalidateAll; the handlers read summary and items
      // at click time.
      if ((0x100L & dirtyFlags) != 0L) {
         primaryButton.setOnClickListener(mCallback1);
         secondaryButton.setOnClickListener(mCallback2);
      }
      if (retryFlags != 0L) {
         ViewBindingAdapter.setVisible(primaryButton, retryVisible);
      }
      if ((dirtyFlags & 0x140L) != 0L) {
         TextView ctaButton = secondaryButton;
         // setCompoundDrawablesRelative uses the bounds as given, so the icon is sized to its
         // intrinsic dimensions first.
         if (ctaDrawable != null) {
            ctaDrawable.setBounds(0, 0, ctaDrawable.getIntrinsicWidth(), ctaDrawable.getIntrinsicHeight());
         }
         Drawable[] compoundDrawablesRelative = ctaButton.getCompoundDrawablesRelative();
         // Only the end slot (index 2) is replaced; the start, top and bottom drawables are kept.
         ctaButton.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], ctaDrawable,
               compoundDrawablesRelative[3]);
         TextBindingAdapter.setText(secondaryButton, ctaLabel);
      }
      if (ctaFlags != 0L) {
         ViewBindingAdapter.setVisible(secondaryButton, ctaVisible);
      }
      if (lottieFlagsSign != 0) {
         ViewBindingAdapter.setVisible(lottieAnimation, lottieVisible);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Only this binding's own flags count, since it has no child bindings.
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 256 is the 0x100 invalidate bit, which every top-level mask includes, so the next pass
         // recomputes everything.
         mDirtyFlags = 256L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId != 4) {
                     if (localFieldId != 5) {
                        return false;
                     }
                     MutableLiveData data = (MutableLiveData) object;
                     if (fieldId == 0) {
                        synchronized (this) {
                           mDirtyFlags |= 0x20L;
                           changed = true;
                        }
                     }
                     return changed;
                  }
                  LiveData data = (LiveData) object;
                  if (fieldId == 0) {
                     synchronized (this) {
                        mDirtyFlags |= 0x10L;
                        changed = true;
                     }
                  }
                  return changed;
               }
               LiveData data = (LiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     mDirtyFlags |= 8L;
                     changed = true;
                  }
               }
               return changed;
            }
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         LiveData data = (LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      LiveData data = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 1L;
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
