/*
 * Abstract binding for a layout with one text view and a nullable Long timestamp variable that a
 * concrete subclass sets through setTimestamp.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimestampBinding extends ViewDataBinding {

    public static final int FLAG_ZERO = 0;

    public final TextView label;

    public Long timestamp;

    public TimestampBinding(Object root, View view, TextView pronLabel) {
        super(root, view, 0);
        this.label = pronLabel;
    }

    public abstract void setTimestamp(Long timestamp);
}
