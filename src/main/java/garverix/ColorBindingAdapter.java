package garverix;

import android.view.View;
import android.widget.ImageView;

/** The colour adapters some bindings call by these names: ViewBindingAdapter's. */
public final class ColorBindingAdapter {
    private ColorBindingAdapter() {
    }

    public static void applyBackgroundColor(View view, int color) {
        ViewBindingAdapter.setBackgroundColor(view, color);
    }

    public static void applyImageTint(ImageView view, int color) {
        ViewBindingAdapter.setIconTint(view, color);
    }
}
