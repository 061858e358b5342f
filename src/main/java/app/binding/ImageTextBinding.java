/*
 * Abstract binding over two image views and two text views. It has three variables, a notice, a
 * Boolean flag and a weekly schedule list view model, which are declared as fields and set through
 * abstract setters that a concrete subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notice.SmartNotice;
import presentation.timetable.WeeklyScheduleListViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final TextView titleText;

    public final TextView subtitleText;

    public SmartNotice user;

    public Boolean flag;

    public WeeklyScheduleListViewModel detail;

    public ImageTextBinding(Object _bindingComponent, View _root
        , ImageView imageLeft, ImageView imageRight, TextView titleText, TextView subtitleText
        ) {
        // No local observable fields are tracked for change notifications.
        super(_bindingComponent, _root, 0);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    public abstract void setUser(SmartNotice user);


    public abstract void setFlag(Boolean flag);


    public abstract void setDetail(WeeklyScheduleListViewModel detail);

}
