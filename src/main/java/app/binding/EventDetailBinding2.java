/*
 * Abstract binding that holds the text views and dividers of an exam or event detail card, with
 * setDetail and setEvent left to a subclass. It registers no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import timetable.detail.ExamDetail;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;

public abstract class EventDetailBinding2 extends ViewDataBinding {
    public final TextView timeView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView statusView;

    public final TextView noteView;

    public final View bottomDivider;

    public final TextView locationView;

    public final TextView dateView;

    public final View topDivider;

    public ExamDetail detail;

    /**
     * Arguments do not arrive in field order: textView is the title, textView2 the subtitle,
     * textView3 the date, textView4 the time, textView5 the location, textView6 the status,
     * textView7 the note, view2 the top divider and view3 the bottom divider.
     */
    public EventDetailBinding2(final Object obj, final View view, final TextView textView, final View view2, final View view3, final TextView textView2, final TextView textView3, final TextView textView4, final TextView textView5, final TextView textView6, final TextView textView7) {
        super(obj, view, 0);
        this.timeView = textView4;
        this.subtitleView = textView2;
        this.titleView = textView;
        this.statusView = textView6;
        this.noteView = textView7;
        this.bottomDivider = view3;
        this.locationView = textView5;
        this.dateView = textView3;
        this.topDivider = view2;
    }

    public abstract void setDetail(final ExamDetail obj);

    public abstract void setEvent(final TimetableEvent obj);
}
