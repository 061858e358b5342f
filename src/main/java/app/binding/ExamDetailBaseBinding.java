/*
 * Abstract binding for a header with title, subtitle and count text views plus the matching
 * bindable values; it tracks no observable fields, and concrete subclasses implement the three
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExamDetailBaseBinding extends ViewDataBinding {
    public final TextView countView;
    public Integer mCount;
    public String mSubtitle;
    public String mTitle;
    public final TextView subtitleView;
    public final TextView titleView;
    public static final int sIncludes;

    static {
        sIncludes = 0;
    }

    public ExamDetailBaseBinding(Object bindingComponent, View view, TextView title, TextView subtitle, TextView count) {
        super(bindingComponent, view, 0);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.countView = count;
    }

    public abstract void setCount(Integer num);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);
}
