/*
 * Binds two link text views of an exam summary row to click handlers that run callbacks held by
 * the current ExamDetail. The constructor maps the views, creates one ClickListener per link id
 * and calls invalidateAll, whose flag makes executeBindings attach both listeners on the first
 * bind. setSummary only stores the detail and marks it dirty, and no view is redrawn from it.
 * onClick reads this.summary when the tap happens, so the most recently set detail is the one
 * used.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;

import callback.ClickListener;

import timetable.detail.ExamDetail;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LinksBinding extends SummaryItemBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider has no binding tag, so its id is mapped to slot 3 of the four-slot array
        // built by mapBindings.
        sViewsWithIds.put(R.id.eexams_links_divider, 3);
    }

    public final ClickListener firstLinkClickListener;
    /**
     * Bit 1 means the summary changed and bit 2 means a full rebind; the starting value of -1 is
     * replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ClickListener secondLinkClickListener;

    public LinksBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private LinksBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (TextView) bindings[1]);
        View view2 = (View) bindings[3];
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 come back to onClick, so one callback method can tell the two links apart.
        this.firstLinkClickListener = new ClickListener(this, 1);
        this.secondLinkClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.SummaryItemBinding
    public final void setSummary(ExamDetail examDetail) {
        this.summary = examDetail;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i, View view) {
        // Id 1 runs the instructions callback and id 2 runs the help callback; any other id, a
        // null summary or a null callback does nothing.
        if (i != 1) {
            if (i == 2) {
                ExamDetail examDetail = this.summary;
                if ((examDetail != null ? 1 : 0) != 0) {
                    Function0<Unit> function0 = examDetail.eExamHelpCallback;
                    if ((function0 != null ? 1 : 0) != 0) {
                        function0.invoke();
                    }
                }
            }
        } else {
            ExamDetail examDetail2 = this.summary;
            if ((examDetail2 != null ? 1 : 0) != 0) {
                Function0<Unit> function02 = examDetail2.eExamInstructionsCallback;
                if ((function02 != null ? 1 : 0) != 0) {
                    function02.invoke();
                }
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on a full rebind (bit 2); a summary change (bit 1) alone
        // clears the flags without touching the views. The title text opens help (id 2) and the
        // value text opens instructions (id 1).
        if ((j & 2) != 0) {
            this.titleText.setOnClickListener(this.secondLinkClickListener);
            this.valueText.setOnClickListener(this.firstLinkClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false rejects every variable id, so the summary can only be set through
        // setSummary.
        return false;
    }
}
