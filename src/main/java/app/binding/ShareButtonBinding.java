package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import support.FeedbackViewModel;

public abstract class ShareButtonBinding extends LayoutBinding {

    public FeedbackViewModel viewModel;
    public final Button shareButton;

    public ShareButtonBinding(Object obj, View view, Button button) {
        super(obj, view, 0);
        this.shareButton = button;
    }

    public abstract void setViewModel(FeedbackViewModel feedbackViewModel);
}
