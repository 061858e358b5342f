/*
 * Abstract binding for the academic results layout: an included app bar binding, an included
 * placeholder binding, a recycler view, and two variables, the results wrapper and an empty/error
 * display with a call to action.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pririrex.adapter.PririRexAdapterItem;
import app.display.EmptyErrorDisplayWithCta;
import presentation.common.model.ResultShimViewModel;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ResultsListBinding extends ViewDataBinding {

    public static final int FLAG_DEFAULT = 0;

    public final AppBarBinding2 includedBar;

    public final ButtonsBinding shimResults;

    public final RecyclerView recyclerView;

    public EmptyErrorDisplayWithCta detail;

    public ResultShimViewModel<ArrayList<PririRexAdapterItem>> entries;

    public ResultsListBinding(Object root, View view, AppBarBinding2 appBar, ButtonsBinding shimResults, RecyclerView results) {
        // One observable local field, which the concrete subclass uses for the included
        // placeholder binding.
        super(root, view, 1);
        this.includedBar = appBar;
        this.shimResults = shimResults;
        this.recyclerView = results;
    }

    public abstract void setEntries(ResultShimViewModel<ArrayList<PririRexAdapterItem>> entries);

    public abstract void setDetail(EmptyErrorDisplayWithCta detail);

    /** The name the results screen sets the empty/error display by. */
    public void setEmptyErrorDisplay(EmptyErrorDisplayWithCta display) {
        // Forwards to the abstract setter, so whatever the concrete setDetail does applies here
        // too.
        setDetail(display);
    }

    public static ResultsListBinding bind(View view) {
        // Binds an existing view inflated from the academic results layout.
        return (ResultsListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_academic_results);
    }
}
