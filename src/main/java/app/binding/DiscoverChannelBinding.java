/*
 * Inflates the discover channel list item and wraps it in a binding that needs both the channel
 * image and the name child to exist. If one is absent it throws a NullPointerException naming that
 * resource. getRoot casts the stored root by viewType, and inflate always builds type 1 with a
 * LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import edu.fendatix.monashmobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class DiscoverChannelBinding implements ViewBinding {
   // Selects which layout type the root view is returned as.
   public final int viewType;
   public final ViewGroup rootLayout;
   public final View channelName;
   public final View channelContainer;

   public static DiscoverChannelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      View view = layoutInflater.inflate(R.layout.item_discover_channels, viewGroup, false);
      // Starts at the image ID and moves to the name ID once the image is found, so the exception
      // names whichever view was checked and not found.
      int missingId = R.id.channel_image;
      if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.channel_image) != null) {
         missingId = R.id.channel_name;
         TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.channel_name);
         if (nameView != null) {
            LinearLayout layout = (LinearLayout) view;
            // The root LinearLayout also serves as the channel container.
            return new DiscoverChannelBinding(layout, nameView, layout, 1);
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // Type 0 returns the root as a FrameLayout; any other value, including the 1 that inflate
      // uses, returns it as a LinearLayout.
      switch (viewType) {
         case 0:
            return (FrameLayout) rootLayout;
         default:
            return (LinearLayout) rootLayout;
      }
   }

   public DiscoverChannelBinding(ViewGroup rootLayout, View channelName, View channelContainer, int viewType) {
      this.viewType = viewType;
      this.rootLayout = rootLayout;
      this.channelName = channelName;
      this.channelContainer = channelContainer;
   }
}
