/*
 * Base binding for a timetable event detail layout that holds a container, eight text views, two
 * dividers, an indicator view and an included map binding, fed by an event and its class detail.
 * Subclasses implement setEvent and setEventDetail, each storing its value for the next binding
 * pass. One local field id is reserved with the superclass for observing a value. There is no
 * static bind or inflate here.
 */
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
    public final ConstraintLayout container;
    public final TextView title;
    public final TextView time;
    public final TextView location;
    public final View divider;
    public final View divider1;
    public final TextView note;
    public final TextView room;
    public final TextView capacity;
    public final TextView week;
    public final TextView teacher;
    public final View indicator;
    public final MazeMapBinding mazemap;

    public abstract void setEvent(TimetableEvent timetableEvent);

    public abstract void setEventDetail(ClassDetail classDetail);

    public TimetableEventBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, View view2, View view3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view4, MazeMapBinding mazeMapBinding) {
        super(obj, view, 1);
        this.container = constraintLayout;
        this.title = textView;
        this.time = textView2;
        this.location = textView3;
        this.divider = view2;
        this.divider1 = view3;
        this.note = textView4;
        this.room = textView5;
        this.capacity = textView6;
        this.week = textView7;
        this.teacher = textView8;
        this.indicator = view4;
        this.mazemap = mazeMapBinding;
    }
}
