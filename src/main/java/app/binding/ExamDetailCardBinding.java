/*
 * Declares the binding for an announcement card: an icon, a MaterialCardView and title, subtitle
 * and date texts, plus a SmartNotice and a highlight flag that subclasses bind through the two
 * abstract setters. inflate builds it from the item_announcement layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.notice.SmartNotice;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ExamDetailCardBinding extends ViewDataBinding {

    public SmartNotice exam;

    public Boolean highlighted;

    public static final int DEFAULT_FLAGS = 0;

    public final ImageView iconView;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;

    public ExamDetailCardBinding(Object bindingComponent, View root, ImageView iconView, MaterialCardView cardView, TextView titleView, TextView subtitleView, TextView dateView) {
        // No local observable fields are tracked.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
    }


    public abstract void setExam(SmartNotice exam);

    public abstract void setHighlighted(Boolean highlighted);

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated card is added
     * to root.
     */
    public static ExamDetailCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_announcement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
