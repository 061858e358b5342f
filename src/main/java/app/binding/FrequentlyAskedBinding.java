package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.frequentlyaskedquestions.FrequentlyAskedItem;

import support.FeedbackViewModel;

public abstract class FrequentlyAskedBinding extends LayoutBinding {

    public FeedbackViewModel viewModel;
    public FrequentlyAskedItem item;
    public Boolean expanded;

    public FrequentlyAskedBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setExpanded(Boolean expanded);

    public abstract void setItem(FrequentlyAskedItem item);

    public abstract void setViewModel(FeedbackViewModel viewModel);
}
