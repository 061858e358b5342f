/*
 * Abstract binding for the exam schedule screen. It holds an app bar binding, a recycler list and
 * two variables, the result items and an error display with a call-to-action, whose setters a
 * subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.display.EmptyErrorDisplayWithCta;
import exams.schedule.ExamListItem;
import presentation.common.model.ResultShimViewModel;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ExamScheduleBinding extends ViewDataBinding {
  public static final int NONE;

  public ResultShimViewModel<ArrayList<ExamListItem>> items;

  public EmptyErrorDisplayWithCta viewModel;

  public final AppBarBinding2 appBar;

  public final RecyclerView list;

  static {
    NONE = 0;
  }

  public ExamScheduleBinding(Object _bindingComponent, View _root, AppBarBinding2 appBar,
      RecyclerView list) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.list = list;
  }

  public abstract void setViewModel(EmptyErrorDisplayWithCta viewModel);

  public abstract void setItems(ResultShimViewModel<ArrayList<ExamListItem>> items);

  /**
   * Binds an already inflated view against the schedule list layout, using the default binding
   * component.
   */
  public static ExamScheduleBinding bind(View view) {
    return (ExamScheduleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_exam_schedule_list);
  }
}
