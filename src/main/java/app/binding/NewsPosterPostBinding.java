/*
 * Inflates a post card that has a poster image and an included post header, checks that both child
 * views exist, and wraps them with the root. The card root is also stored as cardView, and the
 * header binding is kept as an untyped Object. getRoot casts the stored root according to the type
 * code; inflate always passes 2, so the root comes back as a material card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;
import androidx.viewbinding.ViewBindings;

public final class NewsPosterPostBinding implements ViewBinding {
    public final int type;
    public final ViewGroup rootView;
    public final View newsPoster;
    public final View cardView;
    public final Object postHeader;

    public static NewsPosterPostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without a parent so the required children can be looked up first; with z true
        // the view is still added to viewGroup before those checks run.
        View inflate = layoutInflater.inflate(R.layout.item_news_poster_post, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i always holds the ID currently being looked up, so the exception below names the first
        // view that is missing.
        int i = R.id.news_poster;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.news_poster);
        if (appCompatImageView != null) {
            MaterialCardView materialCardView = (MaterialCardView) inflate;
            i = R.id.post_header;
            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.post_header);
            if (findChildViewById != null) {
                PostItemBinding postItemBinding = PostItemBinding.bind(findChildViewById);
                return new NewsPosterPostBinding(materialCardView, appCompatImageView, materialCardView, postItemBinding, 2);
            }
        }
        // Reached when either child is absent; e.g. a layout without the poster image gives a
        // message that names news_poster.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Codes 0 and 1 expect a constraint-layout or frame-layout root; any other code, including
        // the 2 set by inflate, expects a material card.
        switch (type) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

    public NewsPosterPostBinding(ViewGroup viewGroup, View view, View view2, Object obj, int i) {
        this.type = i;
        this.rootView = viewGroup;
        this.newsPoster = view;
        this.cardView = view2;
        this.postHeader = obj;
    }
}
