/*
 * Abstract binding for a timetable event row with an icon and title, subtitle and due texts.
 * Subclasses bind a TimetableEvent and a ScheduleItem.EventItem and implement resetBindings.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.timetable.ScheduleItem;

public abstract class TimetableEventBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final AppCompatImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dueView;

    public ScheduleItem.EventItem assessment;

    public TimetableEvent event;

    public TimetableEventBindingBase(final Object obj, final View view, final AppCompatImageView appCompatImageView, final TextView textView, final TextView textView2, final TextView textView3) {
        // Reserves no observable slots; the arguments map in order to the icon, title, subtitle
        // and due views.
        super(obj, view, 0);
        this.iconView = appCompatImageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.dueView = textView3;
    }

    public abstract void resetBindings();

    public abstract void setAssessment(final ScheduleItem.EventItem obj);

    public abstract void setEvent(final TimetableEvent obj);
}
