/*
 * Declares the abstract binding for the title row of a frequently asked question. It holds the
 * feedback view model, the question item and an expanded flag, which subclasses store and rebind
 * through the three setters. inflate creates it from the question-title layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem;

import feedback.FeedbackViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class FrequentlyAskedBinding extends ViewDataBinding {

    public FeedbackViewModel viewModel;
    public FrequentlyAskedItem item;
    public Boolean expanded;

    public FrequentlyAskedBinding(Object obj, View view) {
        // Zero observable fields are tracked, so changes reach the views through the setters
        // rather than field observation.
        super(obj, view, 0);
    }

    public abstract void setExpanded(Boolean expanded);

    public abstract void setItem(FrequentlyAskedItem item);

    public abstract void setViewModel(FeedbackViewModel viewModel);

    public static FrequentlyAskedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_frequently_asked_question_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
