/*
 * Holds the included disclaimer button binding of the schedule layout.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

/** The binding base of fragment_schedule_view: the included assessments disclaimer. */
public abstract class AssessmentsBinding extends ViewDataBinding {
    public final ButtonBinding assessmentsDisclaimer;

    public AssessmentsBinding(Object bindingComponent, View root, ButtonBinding assessmentsDisclaimer) {
        // The 1 is the number of observable-field slots the base binding allocates.
        super(bindingComponent, root, 1);
        this.assessmentsDisclaimer = assessmentsDisclaimer;
    }
}
