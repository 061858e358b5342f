/*
 * Exposes four text views and the root constraint layout of one layout as final fields. It
 * declares no variables and passes zero observed fields to the base, so it only gives typed access
 * to views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView subtitle;
    public final ConstraintLayout root;
    public final TextView info;
    public final TextView value;

    public ContentBinding(Object obj, View view, TextView textView, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.title = textView;
        this.subtitle = textView2;
        this.root = constraintLayout;
        this.info = textView3;
        this.value = textView4;
    }
}
