package app.binding;

import android.view.View;

/** The binding base of fragment_schedule_view: the included assessments disclaimer. */
public abstract class AssessmentsBinding extends LayoutBinding {
    public final ButtonBinding assessmentsDisclaimer;

    public AssessmentsBinding(Object bindingComponent, View root, ButtonBinding assessmentsDisclaimer) {
        super(bindingComponent, root, 1);
        this.assessmentsDisclaimer = assessmentsDisclaimer;
    }
}
