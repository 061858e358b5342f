/*
 * Fills a frequently-asked-question detail layout from a FrequentlyAskedItem and routes its
 * contact button to the detail view model. Setters record dirty bits (0x1 view model, 0x2 item,
 * 0x4 full refresh) and request a rebind, and executeBindings copies the question and answer text
 * when the item or a full refresh is pending. The view model is read only when the button is
 * clicked, so setting it alone changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem;
import app.display.StringOrResource;
import callback.ClickListener;
import faq.FrequentlyAskedQuestionDetailViewModel;
import app.feedback.FeedbackSender;
import adapters.TextBindingAdapter;

public final class FaqItemBinding extends FrequentlyAskedBinding2 implements ClickListener.ClickCallback {

    /**
     * These views have no binding expression; their ids map to slots 4 to 7 of the eight-slot
     * array that mapBindings builds.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 4);
        VIEW_ID_MAP.put(R.id.answer_card, 5);
        VIEW_ID_MAP.put(R.id.separator, 6);
        VIEW_ID_MAP.put(R.id.contact_label, 7);
    }

    public long mFlags = -1L;
    public final ClickListener mClickListener;

    public FaqItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the answer text, slot 3 the contact button, slot 1 the question text and
        // slot 4 the toolbar.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (Button) bindings[3],
                (TextView) bindings[1],
                (MaterialToolbar) bindings[4]);
        this.answerText.setTag(null);
        this.contactButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.questionText.setTag(null);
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
            // 0x4 lies inside both masks tested in executeBindings, so both texts are set and the
            // click listener is attached.
            mFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mFlags;
            mFlags = 0L;
        }
        FrequentlyAskedItem item = this.item;
        // 6 is the item bit OR the refresh bit; with only the view-model bit pending (flags 0x1)
        // the result is 0 and both texts are left untouched.
        long itemFlags = 6L & flags;
        String answerText = null;
        String questionText;
        // A null item clears both texts to null.
        if (itemFlags != 0L && item != null) {
            questionText = item.getQuestion();
            answerText = item.getAnswer();
        } else {
            questionText = null;
        }

        if (itemFlags != 0L) {
            TextBindingAdapter.setText(this.answerText, answerText);
            TextBindingAdapter.setText(this.questionText, questionText);
        }

        // The listener never changes, so it is attached only on a full refresh.
        if ((flags & 4L) != 0L) {
            this.contactButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final void setItem(FrequentlyAskedItem item) {
        this.item = item;
        synchronized (this) {
            mFlags |= 2L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void setViewModel(FrequentlyAskedQuestionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mFlags |= 1L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View item) {
        FrequentlyAskedQuestionDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The label is read from resources at click time and passed on to contactSupport.
            String questionContactButton = this.contactButton.getResources().getString(R.string.question_contact_button);
            viewModel.contactSupport(questionContactButton);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
