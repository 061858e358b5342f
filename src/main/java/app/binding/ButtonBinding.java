/*
 * Holds a single button view and a ScheduleScreen view model for one layout, and leaves
 * setViewModel to a concrete subclass. The zero passed to the base constructor means no observable
 * fields are watched.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import presentation.timetable.ScheduleScreen;

public abstract class ButtonBinding extends ViewDataBinding {

    public static final int __DEFAULT_FLAGS;

    static {
        __DEFAULT_FLAGS = 0;
    }

    public final Button button;
    public ScheduleScreen viewModel;

    public ButtonBinding(Object obj, View view, Button button) {
        super(obj, view, 0);
        this.button = button;
    }

    public abstract void setViewModel(ScheduleScreen scheduleScreen);
}
