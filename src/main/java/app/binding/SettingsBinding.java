/*
 * Declares the abstract binding for a settings screen with an app bar, a save button and three
 * switches. It holds a timetable configuration view model that subclasses set through
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import widget.timetable.TimetableConfigViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public TimetableConfigViewModel settings;

    public final AppBarBinding2 header;
    public final Button saveButton;
    public final MaterialSwitch emailSwitch;
    public final MaterialSwitch pushSwitch;
    public final MaterialSwitch smsSwitch;

    public SettingsBinding(Object bindingComponent, View root, AppBarBinding2 header, Button saveButton, MaterialSwitch emailSwitch, MaterialSwitch pushSwitch, MaterialSwitch smsSwitch) {
        // The base class tracks one observable field for this layout.
        super(bindingComponent, root, 1);
        // The header is a nested binding rather than a view, so its own views are reached through
        // it.
        this.header = header;
        this.saveButton = saveButton;
        this.emailSwitch = emailSwitch;
        this.pushSwitch = pushSwitch;
        this.smsSwitch = smsSwitch;
    }

    public abstract void setViewModel(TimetableConfigViewModel viewModel);
}
