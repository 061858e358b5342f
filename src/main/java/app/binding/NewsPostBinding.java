/*
 * Holds the views of a news post item for view binding, in one of two shapes: the card layout
 * created by inflate, or a motion-layout shape passed to the second constructor. The loosely typed
 * fields let both shapes share one class, and rootType tells getRoot which root type to return.
 * inflate looks up each required child by id and throws with that id's resource name when one is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import androidx.viewbinding.ViewBindings;

public final class NewsPostBinding implements androidx.viewbinding.ViewBinding {
    public final TextView description;
    public final View header;
    public final ViewGroup root;
    public final int rootType;
    public final ImageView image;
    public final View links;
    public final View postHeader;
    public final Object postHeaderBinding;
    public final ViewGroup tagsList;

    public static NewsPostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching still lets the parent supply layout
        // params; the view is added by hand only when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_news_post, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // missingId always holds the id currently being looked up, so a null lookup falls through
        // to the throw naming that id; for example, a missing description view reports
        // news_post_description.
        int missingId = R.id.news_post_category_tags_list;
        RecyclerView tagsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.news_post_category_tags_list);
        if (tagsList != null) {
            missingId = R.id.news_post_description;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.news_post_description);
            if (descriptionView != null) {
                missingId = R.id.news_post_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.news_post_image);
                if (imageView != null) {
                    // The root of item_news_post must be a MaterialCardView, or this cast throws.
                    MaterialCardView materialCardView = (MaterialCardView) view;
                    missingId = R.id.news_post_links;
                    RecyclerView linksList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.news_post_links);
                    if (linksList != null) {
                        missingId = R.id.news_post_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.news_post_title);
                        if (titleView != null) {
                            missingId = R.id.post_header;
                            View postHeaderView = ViewBindings.findChildViewById(view, R.id.post_header);
                            if (postHeaderView != null) {
                                // The card is passed both as root and as header, and the post
                                // header view is wrapped with PostItemBinding.bind.
                                return new NewsPostBinding(materialCardView, tagsList, descriptionView, imageView, materialCardView, linksList, titleView, PostItemBinding.bind(postHeaderView));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // 0 means the motion-layout shape; any other value means the card shape.
        switch (this.rootType) {
            case 0:
                return (MotionLayout) this.root;
            default:
                return (MaterialCardView) this.root;
        }
    }

    public NewsPostBinding(MaterialCardView cardRoot, RecyclerView tagsRecycler, TextView descriptionView, ImageView imageView, MaterialCardView headerCard, RecyclerView linksRecycler, TextView titleView, PostItemBinding postItemBinding) {
        // In the card shape, postHeader receives the title view and postHeaderBinding receives the
        // PostItemBinding.
        this.rootType = 1;
        this.root = cardRoot;
        this.tagsList = tagsRecycler;
        this.description = descriptionView;
        this.image = imageView;
        this.header = headerCard;
        this.links = linksRecycler;
        this.postHeader = titleView;
        this.postHeaderBinding = postItemBinding;
    }

    public NewsPostBinding(MotionLayout motionRoot, TextView textView, Guideline guideline, MotionLayout innerMotionLayout, Button button, ImageView imageView, ImageView secondImageView, ImageView thirdImageView) {
        // The motion-layout shape reuses the same fields, storing an inner motion layout as
        // tagsList, a guideline as header, a button as links and image views as postHeader and
        // postHeaderBinding.
        this.rootType = 0;
        this.root = motionRoot;
        this.description = textView;
        this.header = guideline;
        this.tagsList = innerMotionLayout;
        this.links = button;
        this.image = imageView;
        this.postHeader = secondImageView;
        this.postHeaderBinding = thirdImageView;
    }
}
