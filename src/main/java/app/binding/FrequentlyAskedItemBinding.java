/*
 * Binds one frequently asked question row. Each setter stores its value, sets its own bit in
 * dirtyFlags and requests a rebind. executeBindings then reads and clears those bits and updates
 * only the affected views: the expanded flag picks the row background, and the item supplies the
 * question text. A click forwards an open-question event and an analytics record to whichever view
 * model is set at that moment.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem;

import feedback.FeedbackViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public final class FrequentlyAskedItemBinding extends FrequentlyAskedBinding implements ClickListener.ClickCallback {

    // views
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView questionView;
    @Nullable public final ClickListener clickListener;

    // dirty flag
    public long dirtyFlags = -1L;

    public FrequentlyAskedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root constraint layout and index 1 is
        // the question text, as the casts below assume.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FrequentlyAskedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.questionView = (TextView) bindings[1];
        this.questionView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Initialize listener
        this.clickListener = new ClickListener(this, 1);

        // Sets bit 8 so that the first executeBindings attaches the click listener and refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // Bits are assigned per variable: 1 is the expanded flag, 2 the view model, 4 the item
            // and 8 a full invalidation.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setItem(FrequentlyAskedItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void setViewModel(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings includes bit 2, so a new view model changes no view; it
            // is read only when a click arrives.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        FeedbackViewModel vm = this.viewModel;
        FrequentlyAskedItem item = this.item;
        if (vm != null) {
            vm.sendEvent(new FeedbackViewModel.Event.OpenQuestion(item));

            String question = item.getQuestion();
            if (question != null) {
                vm.trackAnalytics(new scene.Scene.ShowText(
                        vm.getViewState(),
                        scene.Action.ItemAction.QuestionClick.INSTANCE, 
                        new app.display.StringOrResource(question)
                ));
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean _expanded = this.expanded;
        FrequentlyAskedItem _item = this.item;

        String questionText = null;
        Drawable backgroundRes = null;

        // Mask 9 covers bit 1 (expanded) and bit 8 (full invalidation). After setExpanded(true)
        // the flags hold 1, so the bottom background is chosen. A null flag unboxes to false and
        // gives the middle background.
        if ((dirtyFlags & 9L) != 0) {
            boolean isExpanded = safeUnbox(_expanded);
            if ((dirtyFlags & 9L) != 0) {
                dirtyFlags |= isExpanded ? 32L : 16L;
            }
            Context context = this.rootLayout.getContext();
            int resId = isExpanded ? R.drawable.bg_item_bottom : R.drawable.bg_item_middle;
            backgroundRes = AppCompatResources.getDrawable(context, resId);
        }

        // Mask 0xC covers bit 4 (item) and bit 8, so a null item leaves questionText null and
        // clears the text.
        if ((dirtyFlags & 0xCL) != 0) {
            if (_item != null) {
                questionText = _item.getQuestion();
            }
        }

        // Only a full invalidation attaches the listener, since the same listener object serves
        // the whole life of the binding.
        if ((dirtyFlags & 8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 9L) != 0) {
            this.rootLayout.setBackground(backgroundRes);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(this.questionView, questionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
