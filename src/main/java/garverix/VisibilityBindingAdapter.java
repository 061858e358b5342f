package garverix;

import android.view.View;

/** The visibility adapter some bindings call by this name: ViewBindingAdapter's. */
public final class VisibilityBindingAdapter {
    private VisibilityBindingAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        ViewBindingAdapter.setVisible(view, visible);
    }
}
