/*
 * Abstract data-binding holder for the class detail layout. It combines a toolbar sub-binding, an
 * event header sub-binding and a counter content sub-binding under a ConstraintLayout, with
 * ClassDetail and TimetableEvent variables. bind attaches it to a view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.ClassDetail;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class TimetableToolbarBinding extends ViewDataBinding {

  public final BaseToolbarBinding toolbarBinding;

  public final TimetableEventBinding headerBinding;

  public final ConstraintLayout rootLayout;

  public final MaterialToolbar toolbarView;

  public final CounterBinding contentBinding;

  public ClassDetail metadata;

  public TimetableEvent event;

  public TimetableToolbarBinding(Object component, View root, BaseToolbarBinding toolbarBinding, TimetableEventBinding headerBinding, ConstraintLayout rootLayout, MaterialToolbar toolbarView, CounterBinding contentBinding) {
    // Reserves three local field slots for observable data that subclasses can track.
    super(component, root, 3);
    this.toolbarBinding = toolbarBinding;
    this.headerBinding = headerBinding;
    this.rootLayout = rootLayout;
    this.toolbarView = toolbarView;
    this.contentBinding = contentBinding;
  }

  public abstract void setMetadata(ClassDetail value);

  public abstract void setEvent(TimetableEvent value);

  public static TimetableToolbarBinding bind(View view) {
    // Uses the default component and casts the result, so the view is expected to come from
    // fragment_class_detail.
    return (TimetableToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_class_detail);
  }
}
