/*
 * Declares the abstract binding for the share-app item. It holds the share button and a feedback
 * view model that subclasses set. inflate builds it from the share item layout with the default
 * binding component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import feedback.FeedbackViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ShareButtonBinding extends ViewDataBinding {

    public FeedbackViewModel viewModel;
    public final Button shareButton;

    public ShareButtonBinding(Object obj, View view, Button button) {
        // Zero observable fields are tracked.
        super(obj, view, 0);
        this.shareButton = button;
    }

    public abstract void setViewModel(FeedbackViewModel feedbackViewModel);

    public static ShareButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_share_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
