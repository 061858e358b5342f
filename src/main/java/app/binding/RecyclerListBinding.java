/*
 * Abstract binding for the schedule list layout: a recycler view plus three variables, a title, an
 * empty-or-error display with a call to action, and a result wrapper around the schedule items.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.display.EmptyErrorDisplayWithCta;
import presentation.timetable.ScheduleItem;
import presentation.common.model.ResultShimViewModel;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static final int FLAG_DEFAULT = 0;

    public final RecyclerView recyclerView;

    public String title;

    public EmptyErrorDisplayWithCta detail;

    public ResultShimViewModel<ArrayList<ScheduleItem>> entries;

    public RecyclerListBinding(Object root, View view, RecyclerView recyclerView) {
        // No observable local fields are declared here.
        super(root, view, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String title);

    public abstract void setEntries(ResultShimViewModel<ArrayList<ScheduleItem>> entries);

    public abstract void setDetail(EmptyErrorDisplayWithCta detail);

    public static RecyclerListBinding bind(View view) {
        // Binds an existing view inflated from the schedule list layout and casts the result to
        // this type.
        return (RecyclerListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_schedule_list);
    }
}
