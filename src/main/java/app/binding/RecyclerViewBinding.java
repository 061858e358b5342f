/*
 * Gives typed access to a feedback screen's header binding and list, with a FeedbackViewModel slot
 * whose setter a subclass supplies. No fields are observed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import feedback.FeedbackViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public static final int __DEFAULT_FLAGS;

    static {
        __DEFAULT_FLAGS = 0;
    }

    public final AppBarBinding2 header;
    public final RecyclerView list;
    public FeedbackViewModel viewModel;

    public RecyclerViewBinding(Object obj, View view, AppBarBinding2 toolbarBinding, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.header = toolbarBinding;
        this.list = recyclerView;
    }

    public abstract void setViewModel(FeedbackViewModel feedbackViewModel);

    /**
     * Binds an already inflated view as the fragment_feedback layout using the default component,
     * then casts the result to this type.
     */
    public static RecyclerViewBinding bind(View view) {
        return (RecyclerViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_feedback);
    }
}
