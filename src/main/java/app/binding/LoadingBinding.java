/*
 * Base binding for a page with a title, an animation view and a message, driven by a
 * calendar-intro item that is set through the abstract setState. inflate builds the page from the
 * item_google_calendar_intro_page layout with the default binding component, and attachToRoot
 * decides whether the page joins root at once. No local fields are observed, so the views change
 * only through setState.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import zenvedex.GoogleCalendarIntroViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class LoadingBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public GoogleCalendarIntroViewModel.GoogleCalendarIntroItem state;
    public final TextView title;
    public final LottieAnimationView animation;
    public final TextView message;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setState(GoogleCalendarIntroViewModel.GoogleCalendarIntroItem googleCalendarIntroItem);

    public LoadingBinding(Object obj, View view, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2) {
        super(obj, view, 0);
        this.title = textView;
        this.animation = lottieAnimationView;
        this.message = textView2;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_google_calendar_intro_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
