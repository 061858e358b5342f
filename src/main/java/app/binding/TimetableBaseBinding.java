/*
 * Abstract binding for an exam event list item. It has text views for the day number, month, day
 * of week, time information, unit code and location, plus the ExamItemModel being shown. It tracks
 * no observable fields, and subclasses implement setEvent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import exams.schedule.ExamItemModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class TimetableBaseBinding extends ViewDataBinding {
    public final TextView dayNumberView;
    public final TextView dayOfWeekView;
    public final TextView locationView;
    public final TextView monthView;
    public ExamItemModel event;
    public final TextView timeInformationView;
    public final TextView unitCodeView;
    public static final int sIncludes;

    static {
        sIncludes = 0;
    }

    public TimetableBaseBinding(Object bindingComponent, View view, TextView dayNumber, TextView month, TextView dayOfWeek, TextView timeInformation, TextView unitCode, TextView location) {
        // The 0 means no observable local fields are tracked.
        super(bindingComponent, view, 0);
        this.dayNumberView = dayNumber;
        this.monthView = month;
        this.dayOfWeekView = dayOfWeek;
        this.timeInformationView = timeInformation;
        this.unitCodeView = unitCode;
        this.locationView = location;
    }

    public abstract void setEvent(ExamItemModel examItemModel);

    /**
     * Builds the binding from item_exam_event with the default binding component, adding the view
     * to root only when attachToRoot is true.
     */
    public static TimetableBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_exam_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
