/*
 * Inflates a channel list item and checks that its image, inner layout, name text and bell icon
 * all exist before wrapping them. The lookups run in order and stop at the first missing view,
 * whose ID goes into the thrown exception. getRoot and getCard both return the card root for every
 * type code, and inflate always records type 1.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import androidx.viewbinding.ViewBindings;

public final class SubscribedChannelItemBinding implements ViewBinding {
    public final int type;
    public final MaterialCardView rootView;
    public final ImageView channelImage;
    public final LinearLayout itemLayout;
    public final TextView channelName;
    /**
     * Typed as View, though inflate always stores an ImageView here.
     */
    public final View notificationBell;

    public static SubscribedChannelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching; viewGroup only supplies layout parameters, so the caller
        // adds the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.item_subscribed_channel, viewGroup, false);
        // i is moved to each ID before its lookup, so the message below names the view that
        // failed.
        int i = R.id.channel_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.channel_image);
        if (imageView != null) {
            i = R.id.channel_item_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.channel_item_layout);
            if (linearLayout != null) {
                i = R.id.channel_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.channel_name);
                if (textView != null) {
                    i = R.id.notification_bell;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.notification_bell);
                    if (imageView2 != null) {
                        // The inflated root is itself the card and must be a MaterialCardView, or
                        // this cast throws.
                        return new SubscribedChannelItemBinding((MaterialCardView) inflate, imageView, linearLayout, textView, imageView2, 1);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // e.g. a layout without channel_name passes the first two checks, then lands here with a
        // message naming channel_name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final MaterialCardView getCard() {
        switch (type) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (type) {
            case 0:
                return getCard();
            default:
                return getCard();
        }
    }

    public SubscribedChannelItemBinding(MaterialCardView materialCardView, ImageView imageView, LinearLayout linearLayout, TextView textView, View view, int i) {
        this.type = i;
        this.rootView = materialCardView;
        this.channelImage = imageView;
        this.itemLayout = linearLayout;
        this.channelName = textView;
        this.notificationBell = view;
    }
}
