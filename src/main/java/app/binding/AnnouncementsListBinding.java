/*
 * Declares the data-binding views for an announcements list screen: an image, a loading animation,
 * title, message and detail texts and an action button. It also holds an items value wrapped in
 * ResultShimViewModel, and subclasses decide through setItems and refreshItems how those views
 * react to it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import app.notice.SmartNotice;
import presentation.common.model.ResultShimViewModel;

public abstract class AnnouncementsListBinding extends ViewDataBinding {

    public ResultShimViewModel<ArrayList<SmartNotice>> items;
    public final AppCompatImageView imageView;
    public final LottieAnimationView loadingAnimation;
    public final TextView titleText;
    public final Button actionButton;
    public final TextView messageText;
    public final TextView detailText;

    public AnnouncementsListBinding(Object bindingComponent, View root, AppCompatImageView imageView, LottieAnimationView loadingAnimation, TextView titleText, Button actionButton, TextView messageText, TextView detailText) {
        // The 5 is the number of local observable fields the base ViewDataBinding tracks for this
        // layout.
        super(bindingComponent, root, 5);
        this.imageView = imageView;
        this.loadingAnimation = loadingAnimation;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.detailText = detailText;
    }


    public abstract void setItems(ResultShimViewModel<ArrayList<SmartNotice>> items);

    public abstract void refreshItems();

}
