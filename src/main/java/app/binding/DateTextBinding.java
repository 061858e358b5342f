/*
 * Abstract binding whose only bound view is a date TextView; a subclass turns the dateMillis
 * variable into text. inflate uses the item_exam_schedule_footer layout and lets the caller pick
 * the parent and whether to attach to it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class DateTextBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final TextView dateText;
    public Long dateMillis;

    static {
        defaultFlag = 0;
    }

    public DateTextBinding(Object o, final View view, final TextView dateText) {
        // No observable-field slots are reserved, so a new date reaches the view only through
        // setDateMillis.
        super(o, view, 0);
        this.dateText = dateText;
    }

    public abstract void setDateMillis(final Long p0);

    public static DateTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_exam_schedule_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
