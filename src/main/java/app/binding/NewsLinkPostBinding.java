/*
 * View binding that fits either layout variant by typing its child fields loosely: in one the
 * links and header are plain buttons, and in the other they are RecyclerViews and a nested post
 * binding. Callers cast according to bindingType, and inflate builds only the card variant,
 * throwing if any required child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import androidx.viewbinding.ViewBindings;

/**
 * Shared by two layouts: bindingType 0 is rooted in a ScrollView, bindingType 1 is item_news_link_post.
 */
public final class NewsLinkPostBinding implements ViewBinding {
  public final int bindingType;

  /**
   * Typed as FrameLayout so that both a ScrollView root and a card root fit; getRoot narrows it
   * back.
   */
  @NonNull
  public final FrameLayout rootView;

  public final View newsLinkPostCategoryTagsList;

  public final View newsLinkPostLinks;

  @NonNull
  public final TextView newsLinkTitle;

  /**
   * A Button in the ScrollView variant and a PostItemBinding in the card variant.
   */
  public final Object postHeader;

  public NewsLinkPostBinding(ScrollView rootView, TextView newsLinkTitle, Button newsLinkPostLinks,
      Button postHeader, TextView newsLinkPostCategoryTagsList) {
    this.bindingType = 0;
    this.rootView = rootView;
    this.newsLinkTitle = newsLinkTitle;
    this.newsLinkPostLinks = newsLinkPostLinks;
    this.postHeader = postHeader;
    this.newsLinkPostCategoryTagsList = newsLinkPostCategoryTagsList;
  }

  public NewsLinkPostBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView newsLinkPostCategoryTagsList,
      @NonNull RecyclerView newsLinkPostLinks,
      @NonNull TextView newsLinkTitle, @NonNull PostItemBinding postHeader) {
    this.bindingType = 1;
    this.rootView = rootView;
    this.newsLinkPostCategoryTagsList = newsLinkPostCategoryTagsList;
    this.newsLinkPostLinks = newsLinkPostLinks;
    this.newsLinkTitle = newsLinkTitle;
    this.postHeader = postHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (bindingType) {
      case 0:
        // The casts only narrow the stored root; both branches return the same object.
        return (ScrollView) rootView;
      default:
        return (MaterialCardView) rootView;
    }
  }

  @NonNull
  public static NewsLinkPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout params; attaching happens
    // afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_link_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MaterialCardView cardView = (MaterialCardView) root;
    int id;
    // The labelled block lets each lookup break out on the first missing child while id still
    // holds that child's id for the error message.
    missingId: {
      id = R.id.news_link_post_category_tags_list;
      RecyclerView newsLinkPostCategoryTagsList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (newsLinkPostCategoryTagsList == null) {
        break missingId;
      }

      id = R.id.news_link_post_links;
      RecyclerView newsLinkPostLinks = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (newsLinkPostLinks == null) {
        break missingId;
      }

      id = R.id.news_link_title;
      TextView newsLinkTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (newsLinkTitle == null) {
        break missingId;
      }

      id = R.id.post_header;
      View postHeader = ViewBindings.findChildViewById(root, id);
      if (postHeader == null) {
        break missingId;
      }
      // The header is wrapped in its own binding rather than kept as a bare view.
      PostItemBinding binding_postHeader = PostItemBinding.bind(postHeader);

      return new NewsLinkPostBinding(cardView, newsLinkPostCategoryTagsList,
          newsLinkPostLinks, newsLinkTitle, binding_postHeader);
    }
    // Example: if news_link_title is absent, id still equals that id, and the message names its
    // resource.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
