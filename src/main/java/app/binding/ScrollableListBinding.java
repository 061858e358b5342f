/*
 * Gives typed access to a news post screen's header binding and the linear layout container inside
 * its scroll view. It holds a ResultShimViewModel<NewsListItem> whose setter a subclass supplies,
 * and passes zero observed fields to the base.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import presentation.common.model.ResultShimViewModel;

import app.news.NewsListItem;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ScrollableListBinding extends ViewDataBinding {

    public static final int __DEFAULT_FLAGS;

    static {
        __DEFAULT_FLAGS = 0;
    }

    public final AppBarBinding2 header;
    public final LinearLayout container;
    public final ScrollView scroll;
    public ResultShimViewModel<NewsListItem> viewModel;

    public ScrollableListBinding(Object obj, View view, AppBarBinding2 toolbarBinding, LinearLayout linearLayout, ScrollView scrollView) {
        super(obj, view, 0);
        this.header = toolbarBinding;
        this.container = linearLayout;
        this.scroll = scrollView;
    }

    public abstract void setViewModel(ResultShimViewModel<NewsListItem> resultShimViewModel);

    /**
     * Binds an already inflated view as the fragment_news_post_details layout using the default
     * component, then casts the result to this type.
     */
    public static ScrollableListBinding bind(View view) {
        return (ScrollableListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_news_post_details);
    }
}
