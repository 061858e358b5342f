/*
 * Minimal ViewBinding holding a container, a child view and a viewType. getRoot returns the
 * container cast according to viewType, so callers must pass a viewType that matches the
 * container's real class.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder implements ViewBinding {
    public final int viewType;
    public final ViewGroup container;
    public final View view;

    @Override
    public final View getRoot() {
        switch (this.viewType) {
            // 0 expects a ConstraintLayout, 1 a RecyclerView and anything else a FrameLayout; a
            // mismatch throws ClassCastException here.
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (RecyclerView) this.container;
            default:
                return (FrameLayout) this.container;
        }
    }

    public ViewBindingHolder(ViewGroup viewGroup, View view, int viewType) {
        this.viewType = viewType;
        this.container = viewGroup;
        this.view = view;
    }
}
