/*
 * Plain view binding for a news post row: a ConstraintLayout root with a channel image, a channel
 * name and a date. bind looks up each child by id in a fixed order and either builds the binding
 * or throws, naming the first view it could not find. The two constructors take the same views in
 * different parameter orders and differ only in the variant they record. Both getters return the
 * same root in every variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import edu.fendatix.monashmobile.R;

public final class PostItemBinding implements ViewBinding {
  // Records which constructor built this instance (0 or 1)
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView newsPostChannelImage;

  public final TextView newsPostChannelName;

  public final TextView newsPostDate;

  public PostItemBinding(ConstraintLayout rootView,
      ImageView newsPostChannelImage, TextView newsPostChannelName,
      TextView newsPostDate) {
    // The image-first constructor records variant 1, and it is the one bind calls.
    variant = 1;
    this.rootView = rootView;
    this.newsPostChannelImage = newsPostChannelImage;
    this.newsPostChannelName = newsPostChannelName;
    this.newsPostDate = newsPostDate;
  }

  public PostItemBinding(ConstraintLayout rootView, TextView newsPostChannelName,
      TextView newsPostDate, ImageView newsPostChannelImage) {
    // Variant 0 marks the name-first parameter order.
    variant = 0;
    this.rootView = rootView;
    this.newsPostChannelName = newsPostChannelName;
    this.newsPostDate = newsPostDate;
    this.newsPostChannelImage = newsPostChannelImage;
  }

  @Override
  public final View getRoot() {
    // Both branches delegate to getRootLayout, so the result is the root layout whatever the
    // variant.
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static PostItemBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup so that, after a break, id names the child that was
    // missing.
    missingId: {
      id = R.id.news_post_channel_image;
      ImageView newsPostChannelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsPostChannelImage == null) {
        // Breaking out skips the constructor and falls through to the exception below.
        break missingId;
      }

      id = R.id.news_post_channel_name;
      TextView newsPostChannelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsPostChannelName == null) {
        break missingId;
      }

      id = R.id.news_post_date;
      TextView newsPostDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsPostDate == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast fails.
      return new PostItemBinding((ConstraintLayout) rootView, newsPostChannelImage,
          newsPostChannelName, newsPostDate);
    }
    // getResourceName turns the numeric id into its resource name, e.g. one ending in
    // :id/news_post_date when the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
