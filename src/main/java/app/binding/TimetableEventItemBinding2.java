/*
 * Binds a timetable row card to a ScheduleItem.EventItem and a TimetableEvent. The assessment
 * supplies the icon tint, the title and a formatted time interval, while the event supplies only
 * the due view's text. Each setter flags its own bit and schedules a rebind, and executeBindings
 * updates only the views tied to the bits it found.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import presentation.common.model.TextToFormat;
import presentation.timetable.ScheduleItem;
import garverix.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TimetableEventItemBinding2 extends TimetableEventBindingBase {

    /**
     * The inner layout view takes slot 5 of a 6-slot array; slot 0 is the card root and slots 1–4
     * hold the bound views.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    /**
     * Bit 0x1 marks the assessment, 0x4 the event and 0x8 a full rebind.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.timetable_event_layout, 5);
    }

    public TimetableEventItemBinding2(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
	private TimetableEventItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);

        this.iconView.setTag(null);

        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);

        this.subtitleView.setTag(null);

        this.dueView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setEvent(TimetableEvent event) {
        this.event = event;
		synchronized(this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

	@Override
    public final void setAssessment(ScheduleItem.EventItem assessment) {
        this.assessment = assessment;
		synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
        }
        ScheduleItem.EventItem assessment = this.assessment;
        TimetableEvent event = this.event;
        // 0x9 is the assessment bit or the full-rebind bit, and 0xc below is the event bit or the
        // full-rebind bit. Example: after only setEvent the flags are 0x4, so 0x4 & 0x9 is 0 and
        // only the due view changes.
        long assessmentDirty = dirtyFlags & 0x9L;
        String eventTitle = null;
        String assessmentSubject = null;
        int assessmentIconColor = 0;
        String assessmentTime = null;
		if (assessmentDirty != 0) {
			TextToFormat time = null;
			if (assessment != null) {
				assessmentSubject = assessment.title;
				time = assessment.getTimeInterval();
				// colorCode is passed straight to the tint adapter, and it stays 0 when the
				// assessment is null.
				assessmentIconColor = assessment.colorCode;
			}
			// The interval text is resolved against the root view's resources; it is null when
			// there is no assessment or no interval.
			assessmentTime = time != null ? time.resolveText(getRoot().getResources()) : null;
		}
        long eventDirty = dirtyFlags & 0xcL;
        // With a null event, a dirty pass clears the due text, since eventTitle stays null.
        if (eventDirty != 0 && event != null) {
			eventTitle = event.title;
		}
		if (assessmentDirty != 0) {
			ViewBindingAdapter.setIconTint(this.iconView, assessmentIconColor);
			TextViewBindingAdapter.setText(this.titleView, assessmentSubject);
			TextViewBindingAdapter.setText(this.subtitleView, assessmentTime);
		}
		if (eventDirty != 0) {
			TextViewBindingAdapter.setText(this.dueView, eventTitle);
		}
	}

	@Override
    public final void resetBindings() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
