/*
 * Abstract data-binding base for a layout with a call-to-action button, a retry button, title and
 * subtitle text and an icon. It also holds two bindable variables, a result wrapper around a list
 * of exam items and an empty/error display, which concrete subclasses apply through the two
 * abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.display.EmptyErrorDisplayWithCta;
import exams.schedule.ExamListItem;
import presentation.common.model.ResultShimViewModel;

public abstract class ActionBaseBinding extends ViewDataBinding {
    public final Button ctaButton;
    public final Button retryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public ResultShimViewModel<ArrayList<ExamListItem>> mItems;
    public EmptyErrorDisplayWithCta mLoader;

    public ActionBaseBinding(Object bindingComponent, View view, TextView title, Button cta, Button retry, ImageView icon, TextView subtitle) {
        // The 5 is the number of observable local fields the framework tracks for this binding, so
        // a subclass's local field ids index into that range.
        super(bindingComponent, view, 5);
        this.titleView = title;
        this.ctaButton = cta;
        this.retryButton = retry;
        this.iconView = icon;
        this.subtitleView = subtitle;
    }

    public abstract void setLoader(EmptyErrorDisplayWithCta emptyErrorDisplayWithCta);

    public abstract void setItems(ResultShimViewModel<ArrayList<ExamListItem>> resultShimViewModel);
}
