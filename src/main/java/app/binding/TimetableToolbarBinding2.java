/*
 * Abstract binding for the exam detail screen. It holds four included child bindings, the
 * container and the toolbar, and leaves setDetail and setEvent to a subclass. The static bind
 * attaches it to an existing view inflated from the fragment_exam_detail layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import timetable.detail.ExamDetail;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class TimetableToolbarBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final TimetableEventDetailBinding iconView;

    public final BaseToolbarBinding titleView;

    public final EventDetailBinding2 bodyView;

    public final ConstraintLayout container;

    public final MaterialToolbar toolbar;

    public final CounterBinding footerView;

    public ExamDetail detail;

    public TimetableEvent event;

    public TimetableToolbarBinding2(final Object obj, final View view, final TimetableEventDetailBinding avatarView, final BaseToolbarBinding titleView, final EventDetailBinding2 eventDetailBinding2, final ConstraintLayout constraintLayout, final MaterialToolbar materialToolbar, final CounterBinding footerView) {
        // Reserves four local observable slots. The avatarView argument is kept as iconView and
        // the eventDetailBinding2 argument as bodyView.
        super(obj, view, 4);
        this.iconView = avatarView;
        this.titleView = titleView;
        this.bodyView = eventDetailBinding2;
        this.container = constraintLayout;
        this.toolbar = materialToolbar;
        this.footerView = footerView;
    }

    public abstract void setDetail(final ExamDetail obj);

    public abstract void setEvent(final TimetableEvent obj);

    public static TimetableToolbarBinding2 bind(View view) {
        // Uses the default DataBindingComponent. The result is cast to this type, so the view must
        // be the root of a fragment_exam_detail layout.
        return (TimetableToolbarBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_exam_detail);
    }
}
