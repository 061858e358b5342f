package garverix;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** View adapters some bindings call by this name: the ones of ViewBindingAdapter. */
public final class ViewAdapters {
    private ViewAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        ViewBindingAdapter.setVisible(view, visible);
    }

    public static void setClickHandler(View view, Function0<Boolean> onClick) {
        ViewBindingAdapter.setDetailClickListener(view, onClick);
    }

    public static void applySpacing(View view, float spacing) {
        ViewBindingAdapter.setMarginTop(view, spacing);
    }
}
