/*
 * Base binding for a coordinator-layout screen with an app bar binding, a recycler view and a
 * result-wrapped set of pronoun options. Subclasses supply setItems, which stores the value for
 * the next binding pass. bind attaches to a view already inflated from the fragment_select_pronoun
 * layout, using the default binding component. The cast assumes the view came from that layout.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pronouns.domain.PronounOptions;
import presentation.common.model.ResultShimViewModel;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ItemListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ResultShimViewModel<PronounOptions> items;
    public final AppBarBinding2 toolbar;
    public final CoordinatorLayout coordinator;
    public final RecyclerView recycler;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setItems(ResultShimViewModel<PronounOptions> resultShimViewModel);

    public ItemListBinding(Object obj, View view, AppBarBinding2 appBarBinding, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.toolbar = appBarBinding;
        this.coordinator = coordinatorLayout;
        this.recycler = recyclerView;
    }

    public static ItemListBinding bind(View view) {
        return (ItemListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_select_pronoun);
    }
}
