/*
 * Concrete binding that shows a loading, empty, error or content state for a schedule result
 * wrapper. Its views are a progress animation, an icon with title and subtitle, a caption, a
 * call-to-action button, a retry button and a scroll view holding a placeholder shimmer. Five
 * LiveData flags from the wrapper are observed as local fields 0 to 4, and each change, like each
 * setter, only sets a bit in dirtyFlags and requests a rebind. executeBindings then snapshots the
 * bits, reads the needed LiveData values, records derived true/false outcomes as more bits, and
 * updates only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import edu.fendatix.monashmobile.R;

import callback.ClickListener;
import app.display.EmptyErrorDisplay;
import app.display.EmptyErrorDisplayWithCta;
import presentation.timetable.ScheduleItem;
import garverix.ViewBindingAdapter;
import presentation.common.model.ResultShimViewModel;

import java.net.URI;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;
import adapters.TextBindingAdapter;

public final class ResultDetailBinding extends ActivityDetailBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The shimmer root has an id, not a binding tag, so mapBindings puts it in slot 8 of its
        // nine-entry array.
        viewIdMap.put(R.id.shim_root, 8);
    }

    public final ScrollView scrollView;

    public final ClickListener nextListener;

    public final ClickListener prevListener;

    /**
     * Bits 0x1 to 0x10 follow the five observed fields, 0x20 is text, 0x40 items, 0x80 label and
     * 0x100 the full bind. Higher pairs record computed outcomes: 0x200/0x400 initialProgressing
     * false/true, 0x800/0x1000 isProgressing, 0x2000/0x4000 isInError, 0x8000/0x10000 whether a
     * CTA label exists.
     */
    public long dirtyFlags = -1;

    public ResultDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private ResultDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, (Button) objs[6],
                (AppCompatImageView) objs[2], (LottieAnimationView) objs[1], (TextView) objs[4],
                (Button) objs[5], (TextView) objs[3], (TextView) objs[7]);
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.animation.setTag(null);
        this.scrollView = (ScrollView) objs[0];
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 triggers a retry on the items wrapper and id 2 runs the label's call to
        // action; executeBindings attaches them to the secondary and action buttons respectively.
        nextListener = new ClickListener(this, 1);
        prevListener = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object result, int flag) {
        // Field indices: 0 isEmpty, 1 isProgressing, 2 isSatisfied, 3 isInError, 4 initialProgressing
        switch (index) {
            case 0: {
                @SuppressWarnings("unchecked") LiveData<Boolean> _univ = (LiveData<Boolean>) result;

                // Only flag 0 counts as a change in every case; other flags break out and return
                // false.
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }

            break;
            case 1: {
                @SuppressWarnings("unchecked") LiveData<Boolean> _univ = (LiveData<Boolean>) result;

                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }

            break;
            case 2: {
                @SuppressWarnings("unchecked") LiveData<Boolean> _univ = (LiveData<Boolean>) result;

                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }

            break;
            case 3: {
                @SuppressWarnings("unchecked") LiveData<Boolean> _univ = (LiveData<Boolean>) result;

                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            }

            break;
            case 4: {
                MutableLiveData _univ = (MutableLiveData) result;

                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public final void setLabel(EmptyErrorDisplayWithCta label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setItems(ResultShimViewModel<ArrayList<ScheduleItem>> items) {
        this.items = items;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceCode, View view) {
        switch (sourceCode) {
            case 1: {
                ResultShimViewModel<ArrayList<ScheduleItem>> _resultShimViewModel = this.items;

                boolean isNonNull = _resultShimViewModel != null;

                if (isNonNull) {
                    // Retry passes the wrapper's own current empty/error display; nothing happens
                    // if no items wrapper is set.
                    _resultShimViewModel.performRetry(_resultShimViewModel.emptyErrorDisplay);
                }
            }

            break;
            case 2: {
                EmptyErrorDisplayWithCta labelCta = this.label;

                boolean isNonNull = labelCta != null;

                if (isNonNull) {
                    Function1<String, Object> _label_ctaFunction = labelCta.ctaFunction;

                    boolean isNonNull2 = _label_ctaFunction != null;

                    // The call to action receives its own button label; a missing label or
                    // function skips the call.
                    if (isNonNull2) {
                        _label_ctaFunction.invoke(labelCta.ctaButtonLabel);
                    }
                }
            }

            break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        String caption = this.text;
        ResultShimViewModel<ArrayList<ScheduleItem>> items = this.items;
        EmptyErrorDisplayWithCta label = this.label;

        // The caption shows whenever text is non-null and either text or the full bind is pending.
        boolean isCaptionVisible = (dirtyFlags & 0x120L) != 0x0L && caption != null;

        boolean isProgressing;
        LiveData<Boolean> isInErrorLiveData;
        Boolean isInErrorValue;
        boolean isInError;
        boolean isInitialProgressing;
        boolean isShimVisible;
        String message;
        URI iconUri;
        String title;

        // 0x15f is the union of the full bind, new items and the five field bits; if none is set,
        // all derived values default to false or null.
        if ((dirtyFlags & 0x15fL) != 0x0L) {
            // 0x146 means progress or satisfaction may have changed; the outcome is stored as
            // 0x1000 or 0x800 so later steps can test it.
            if ((dirtyFlags & 0x146L) != 0x0L) {
                LiveData<Boolean> isProgressingLiveData = items != null ? items.isProgressing : null;

                updateLiveDataRegistration(1, isProgressingLiveData);
                isProgressing = ViewDataBinding.safeUnbox(isProgressingLiveData != null ? isProgressingLiveData.getValue() : null);

                if (isProgressing) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            } else {
                isProgressing = false;
            }

            // 0x149 covers the error and empty inputs; registering slot 3 keeps isInError
            // observed, and the raw value is kept for the fallback further down.
            if ((dirtyFlags & 0x149L) != 0x0L) {
                isInErrorLiveData = items != null ? items.isInError : null;

                updateLiveDataRegistration(3, isInErrorLiveData);
                isInErrorValue = isInErrorLiveData != null ? isInErrorLiveData.getValue() : null;
                isInError = ViewDataBinding.safeUnbox(isInErrorValue);

                if (isInError) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                isInErrorLiveData = null;
                isInErrorValue = null;
                isInError = false;
            }

            if ((dirtyFlags & 0x158L) != 0x0L) {
                LiveData<Boolean> initialProgressingLiveData = items != null ? items.initialProgressing : null;

                updateLiveDataRegistration(4, initialProgressingLiveData);
                isInitialProgressing = ViewDataBinding.safeUnbox(initialProgressingLiveData != null ? initialProgressingLiveData.getValue() : null);

                // For example, initialProgressing true sets 0x400, which later lets the retry
                // button and the second isInError read take part.
                dirtyFlags |= isInitialProgressing ? 0x400L : 0x200L;
            } else {
                isInitialProgressing = false;
            }

            // Placeholder visibility and the empty/error icon, title and message depend only on
            // the wrapper itself, so only a new items value or the full bind reloads them.
            if ((dirtyFlags & 0x140L) != 0x0L) {
                EmptyErrorDisplay emptyErrorDisplay;

                if (items != null) {
                    isShimVisible = items.isShimVisible();
                    emptyErrorDisplay = items.emptyErrorDisplay;
                } else {
                    isShimVisible = false;
                    emptyErrorDisplay = null;
                }

                if (emptyErrorDisplay != null) {
                    message = emptyErrorDisplay.message;
                    iconUri = emptyErrorDisplay.uri;
                    title = emptyErrorDisplay.title;
                } else {
                    message = null;
                    iconUri = null;
                    title = null;
                }
            } else {
                isShimVisible = false;
                message = null;
                iconUri = null;
                title = null;
            }
        } else {
            isProgressing = false;
            isInErrorLiveData = null;
            isInErrorValue = null;
            isInError = false;
            isInitialProgressing = false;
            isShimVisible = false;
            message = null;
            iconUri = null;
            title = null;
        }

        String ctaButtonLabel;
        boolean hasCtaButtonLabel;

        // 0x1c8 includes a label change (0x80), which none of the blocks above cover.
        if ((dirtyFlags & 0x1c8L) != 0x0L) {
            ctaButtonLabel = label != null ? label.ctaButtonLabel : null;

            hasCtaButtonLabel = ctaButtonLabel != null;

            if (hasCtaButtonLabel) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        } else {
            ctaButtonLabel = null;
            hasCtaButtonLabel = false;
        }

        boolean isAnimationVisible;

        // Runs when progress is true, initial loading is true or a CTA label exists, since only
        // these cases need isSatisfied or a fresh isInError.
        if ((dirtyFlags & 0x11400L) != 0x0L) {
            if ((dirtyFlags & 0x1000L) != 0x0L) {
                LiveData<Boolean> isSatisfiedLiveData = items != null ? items.isSatisfied : null;

                updateLiveDataRegistration(2, isSatisfiedLiveData);
                // Example: progressing with isSatisfied false gives a visible animation;
                // isSatisfied true hides it.
                isAnimationVisible = !ViewDataBinding.safeUnbox(isSatisfiedLiveData != null ? isSatisfiedLiveData.getValue() : null);
            } else {
                isAnimationVisible = false;
            }

            // When only the label or initialProgressing changed, the 0x149 block skipped
            // isInError, so it is read here; the earlier raw value is the fallback if the wrapper
            // has no LiveData.
            if ((dirtyFlags & 0x10400L) != 0x0L) {
                if (items != null) {
                    isInErrorLiveData = items.isInError;
                }

                updateLiveDataRegistration(3, isInErrorLiveData);
                isInError = ViewDataBinding.safeUnbox(isInErrorLiveData != null ? isInErrorLiveData.getValue() : isInErrorValue);

                if ((dirtyFlags & 0x149L) != 0x0L) {
                    if (isInError) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        } else {
            isAnimationVisible = false;
        }

        // Retry shows only while initial loading is true and the wrapper is in error.
        boolean isSecondaryButtonVisible = (dirtyFlags & 0x158L) != 0x0L && isInitialProgressing && isInError;

        // The animation also stays hidden whenever progress is false or its inputs did not change.
        if ((dirtyFlags & 0x146L) == 0x0L || !isProgressing) {
            isAnimationVisible = false;
        }

        // The action button needs both a CTA label and an error state; for example, a label
        // present but no error hides it.
        boolean isActionButtonVisible = (dirtyFlags & 0x1c8L) != 0x0L && hasCtaButtonLabel && isInError;

        boolean isEmpty;

        // isEmpty is read and observed only when isInError came out false (0x2000); in error it is
        // left false.
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            LiveData<Boolean> isEmptyLiveData = items != null ? items.isEmpty : null;

            updateLiveDataRegistration(0, isEmptyLiveData);
            isEmpty = ViewDataBinding.safeUnbox(isEmptyLiveData != null ? isEmptyLiveData.getValue() : null);
        } else {
            isEmpty = false;
        }

        boolean isContentVisible = false;

        if ((dirtyFlags & 0x149L) != 0x0L) {
            // Icon, title and subtitle show for either error or empty; for example, not in error
            // but empty still shows them.
            isContentVisible = isInError || isEmpty;
        }

        // Listeners go on once during the full bind and look up the current items and label on
        // each tap.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            actionButton.setOnClickListener(prevListener);

            secondaryButton.setOnClickListener(nextListener);
        }

        if ((dirtyFlags & 0x180L) != 0x0L) {
            TextBindingAdapter.setText(actionButton, ctaButtonLabel);
        }

        if ((dirtyFlags & 0x1c8L) != 0x0L) {
            ViewBindingAdapter.setVisible(actionButton, isActionButtonVisible);
        }

        if ((dirtyFlags & 0x149L) != 0x0L) {
            ViewBindingAdapter.setVisible(icon, isContentVisible);
            ViewBindingAdapter.setVisible(titleView, isContentVisible);
            ViewBindingAdapter.setVisible(subtitleView, isContentVisible);
        }

        if ((dirtyFlags & 0x140L) != 0x0L) {
            ViewBindingAdapter.setImageUri(icon, iconUri);
            // The scroll view holding the placeholder follows isShimVisible from the wrapper; a
            // null wrapper hides it.
            ViewBindingAdapter.setVisible(scrollView, isShimVisible);
            TextBindingAdapter.setText(titleView, title);
            TextBindingAdapter.setText(subtitleView, message);
        }

        if ((dirtyFlags & 0x146L) != 0x0L) {
            ViewBindingAdapter.setVisible(animation, isAnimationVisible);
        }

        if ((dirtyFlags & 0x158L) != 0x0L) {
            ViewBindingAdapter.setVisible(secondaryButton, isSecondaryButtonVisible);
        }

        if ((dirtyFlags & 0x120L) != 0x0L) {
            TextBindingAdapter.setText(captionView, caption);
            ViewBindingAdapter.setVisible(captionView, isCaptionVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full bind sets only 0x100, which is part of every mask on an input bit, so each
            // input is read again.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
