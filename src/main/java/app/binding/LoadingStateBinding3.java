/*
 * Plain view binding with no data binding logic. It holds a loading layout's root, its Lottie
 * animation and its message text, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoadingStateBinding3 implements ViewBinding {
    public final TextView messageView;

    public final ConstraintLayout rootView;

    public final LottieAnimationView animationView;

    /**
     * The views are stored exactly as given, with no checks.
     */
    public LoadingStateBinding3(final ConstraintLayout constraintLayout, final LottieAnimationView lottieAnimationView, final TextView textView) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.messageView = textView;
    }

    @Override
    public final View getRoot() {
        return (View) this.rootView;
    }
}
