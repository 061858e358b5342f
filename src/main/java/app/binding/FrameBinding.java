/*
 * Holds a FrameLayout root for view binding; getRoot and getFrame return that frame whatever value
 * kind holds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final int kind;
    public final FrameLayout rootFrame;
    public final View rootView;

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getFrame();
            default:
                return getFrame();
        }
    }

    public final FrameLayout getFrame() {
        switch (kind) {
            case 0:
                return rootFrame;
            default:
                return rootFrame;
        }
    }

    /**
     * The third argument is stored as kind, and the frame and view are kept as given.
     */
    public FrameBinding(FrameLayout Layout, View view, int sourceId) {
        kind = sourceId;
        this.rootFrame = Layout;
        this.rootView = view;
    }
}
