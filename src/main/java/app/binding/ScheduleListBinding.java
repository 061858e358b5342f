/*
 * Binds a schedule list screen whose bound content is an included disclaimer layout. The static
 * tables tell mapBindings where that include and five id-only views sit among seven slots. The
 * outer binding keeps its own dirty bits, passes invalidation, lifecycle owner and pending checks
 * to the child, and marks itself dirty when the child reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import edu.fendatix.monashmobile.R;

public final class ScheduleListBinding extends AssessmentsBinding {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    
    public static final SparseIntArray VIEW_IDS;
    
    public long dirtyFlags = -1L;
    
    static {
        // Seven slots match the count given to mapBindings. The disclaimer include sits inside the
        // view at index 0 and fills slot 1, which the constructor casts to ButtonBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[] {"item_assessments_disclaimer"}, new int[] {1}, new int[] {R.layout.item_assessments_disclaimer});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.list_filter_radio_group, 2);
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.list_filter_option_all, 3);
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.list_filter_option_assessments, 4);
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.progress_indicator, 5);
        VIEW_IDS.put(edu.fendatix.monashmobile.R.id.schedule_view_timetable_list, 6);
    }
    
    public ScheduleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private ScheduleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ButtonBinding) bindings[1]);
        // Registering the child as contained lets the library route the child's property changes
        // to onFieldChange as local field 0.
        setContainedBinding(this.assessmentsDisclaimer);
        final ConstraintLayout cl = (ConstraintLayout) bindings[0];
        cl.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        // The outer layout has no expressions of its own, so a pass only clears the flags and runs
        // any pending work on the disclaimer.
        executeBindingsOn(assessmentsDisclaimer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (assessmentsDisclaimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks full invalidation, and the child is invalidated too, so both rebind on
            // the next pass.
            dirtyFlags = 0x2L;
        }
        assessmentsDisclaimer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDisclaimer((ButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDisclaimer(ButtonBinding object, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        assessmentsDisclaimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
