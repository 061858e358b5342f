/*
 * Static adapters that set views' visibility, enabled state, click handling, top margin, colours,
 * tints, text, drawables, content descriptions and images, with Glide loading remote or raw
 * images. The adapters that take a Function0 treat a null function, or a result that is not true,
 * as false. setThemedIcon picks the light or dark image, prefers its URI over its raw bytes, and
 * falls back to a placeholder tinted from a theme attribute. The adapters at the end forward to
 * the ones above under other names.
 */
package garverix;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.Glide;

import java.net.URI;

import app.display.ActionTextResource;
import edu.fendatix.monashmobile.domain.common.model.Image;
import edu.fendatix.monashmobile.domain.common.model.ImageValue;
import kotlin.jvm.functions.Function0;

/** The app's binding adapters: what the bindings set on their views beyond the library's adapters. */
public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setVisibleIf(View view, Function0<Boolean> condition) {
        // A null condition, or one that returns null or false, hides the view with GONE.
        setVisible(view, condition != null && Boolean.TRUE.equals(condition.invoke()));
    }

    public static void setEnabledCallback(View view, Function0<Boolean> condition) {
        // A null condition, or a null or false result, disables the view.
        view.setEnabled(condition != null && Boolean.TRUE.equals(condition.invoke()));
    }

    /** A click on the view runs the bound expression. */
    public static void setDetailClickListener(View view, Function0<Boolean> onClick) {
        // A null onClick removes any existing listener; the Boolean that the expression returns is
        // ignored.
        view.setOnClickListener(onClick == null ? null : v -> onClick.invoke());
    }

    public static void setMarginTop(View view, float margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only layout params with margins can take a top margin; for any other kind the call does
        // nothing. Math.round turns 12.6 pixels into 13, and setting the params again makes the
        // view lay out with the new margin.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = Math.round(margin);
            view.setLayoutParams(params);
        }
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setIconTint(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    public static void setIcon(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    public static void setText(TextView view, ActionTextResource text) {
        // A null text clears the view's text.
        view.setText(text == null ? null : text.resolveText(view.getResources()));
    }

    /** The drawable shown at the start of the text. */
    public static void setDrawableStart(TextView view, Drawable drawable) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void setContentDescription(View view, String description, String defaultDescription, boolean provided) {
        // The bound description is used only when provided is true and the description is not
        // null; provided=true with a null description still shows defaultDescription.
        view.setContentDescription(provided && description != null ? description : defaultDescription);
    }

    public static void setImageUri(ImageView view, URI uri) {
        // A null URI clears the image directly, without going through Glide.
        if (uri == null) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(uri.toString()).into(view);
        }
    }

    /**
     * The icon for the current theme (the dark one in night mode), from its address or its raw bytes; without one,
     * the placeholder tinted with the theme colour.
     */
    public static void setThemedIcon(ImageView view, boolean isDarkMode, Image<ImageValue.ImageUri, ImageValue.ImageRaw> light,
            Image<ImageValue.ImageUri, ImageValue.ImageRaw> dark, int placeholderRes, int tintAttr) {
        // Night mode uses dark only when it is set; otherwise it uses light, which may also be
        // null.
        Image<ImageValue.ImageUri, ImageValue.ImageRaw> icon = isDarkMode && dark != null ? dark : light;
        Object model = null;
        // When an image has both forms, the URI wins over the raw bytes; Glide gets the URI as a
        // string and the bytes as getBytes returns them.
        if (icon != null && icon.getPrimaryValue() != null) {
            model = icon.getPrimaryValue().getValue().toString();
        } else if (icon != null && icon.getSecondaryValue() != null) {
            model = icon.getSecondaryValue().getBytes();
        }
        Context context = view.getContext();
        Drawable placeholder = AppCompatResources.getDrawable(context, placeholderRes);
        TypedValue tint = new TypedValue();
        // resolveAttribute with resolveRefs true follows references: a nonzero resourceId means
        // the attribute points to a colour resource, and otherwise data holds the colour value
        // itself.
        if (placeholder != null && context.getTheme().resolveAttribute(tintAttr, tint, true)) {
            // mutate stops the tint from changing the drawable that other views share for the same
            // resource.
            placeholder = DrawableCompat.wrap(placeholder.mutate());
            DrawableCompat.setTint(placeholder, tint.resourceId != 0 ? context.getColor(tint.resourceId) : tint.data);
        }
        if (model == null) {
            view.setImageDrawable(placeholder);
        } else {
            // The tinted placeholder shows while the image loads and again if the load fails.
            Glide.with(view).load(model).placeholder(placeholder).error(placeholder).into(view);
        }
    }

    /** The names some bindings call the same adapters by. */
    public static void setVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setDimension(View view, float margin) {
        setMarginTop(view, margin);
    }

    public static void setAccentColour(View view, int color) {
        setBackgroundColor(view, color);
    }

    public static void setAccentColor(View view, int color) {
        setBackgroundColor(view, color);
    }

    public static void setTint(ImageView view, int color) {
        setIconTint(view, color);
    }

    public static void setIconColor(ImageView view, int color) {
        setIconTint(view, color);
    }
}
