/*
 * Abstract binding for the FAQ detail fragment. It exposes the question and answer texts, a
 * contact button and a toolbar, together with the item and view-model variables a subclass
 * renders. bind attaches to an already inflated view through the default component with the
 * fragment_frequently_asked_question_detail layout, and casts the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem;
import faq.FrequentlyAskedQuestionDetailViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class FrequentlyAskedBinding2 extends ViewDataBinding {
    public static final int defaultFlag;
    public final Button contactButton;
    public final TextView answerText;
    public final MaterialToolbar toolbar;
    public final TextView questionText;
    public FrequentlyAskedQuestionDetailViewModel viewModel;
    public FrequentlyAskedItem item;

    static {
        defaultFlag = 0;
    }

    public FrequentlyAskedBinding2(Object o, final View view, final TextView questionText, final Button contactButton, final TextView answerText, final MaterialToolbar toolbar) {
        // No observable-field slots are reserved, so updates come only through setItem and
        // setViewModel.
        super(o, view, 0);
        this.questionText = questionText;
        this.contactButton = contactButton;
        this.answerText = answerText;
        this.toolbar = toolbar;
    }

    public abstract void setItem(final FrequentlyAskedItem p0);

    public abstract void setViewModel(final FrequentlyAskedQuestionDetailViewModel p0);

    public static FrequentlyAskedBinding2 bind(View view) {
        // The view must come from this layout for the returned binding to be of this type.
        return (FrequentlyAskedBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_frequently_asked_question_detail);
    }
}
