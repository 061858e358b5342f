/*
 * Base binding for a list screen with an app bar binding, a recycler view and a result-wrapped
 * list of notices held in posts. Subclasses implement setPosts to store the list for the next
 * pass. bind attaches to a view already inflated from the fragment_announcements_list layout,
 * using the default component, and casts the result; no local fields are observed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notice.SmartNotice;
import presentation.common.model.ResultShimViewModel;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class PostListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ResultShimViewModel<ArrayList<SmartNotice>> posts;
    public final AppBarBinding2 toolbar;
    public final RecyclerView recycler;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setPosts(ResultShimViewModel<ArrayList<SmartNotice>> resultShimViewModel);

    public PostListBinding(Object obj, View view, AppBarBinding2 appBarBinding, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.toolbar = appBarBinding;
        this.recycler = recyclerView;
    }

    public static PostListBinding bind(View view) {
        return (PostListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_announcements_list);
    }
}
