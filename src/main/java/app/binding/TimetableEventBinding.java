package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import timetable.detail.ClassDetail;

public abstract class TimetableEventBinding extends ViewDataBinding {
    public TimetableEvent event;
    public ClassDetail eventDetail;
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView time;
    public final TextView location;
    public final View divider;
    public final View separator;
    public final TextView note;
    public final TextView label;
    public final TextView date;
    public final TextView duration;
    public final TextView details;
    public final View indicator;
    public final MazeMapBinding header;

    public abstract void setEvent(TimetableEvent timetableEvent);

    public abstract void setEventDetail(ClassDetail classDetail);

    public TimetableEventBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, View view2, View view3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view4, MazeMapBinding mazeMapBinding) {
        super(obj, view, 1);
        this.root = constraintLayout;
        this.title = textView;
        this.time = textView2;
        this.location = textView3;
        this.divider = view2;
        this.separator = view3;
        this.note = textView4;
        this.label = textView5;
        this.date = textView6;
        this.duration = textView7;
        this.details = textView8;
        this.indicator = view4;
        this.header = mazeMapBinding;
    }
}
