/*
 * Abstract data binding for a list screen that hands a subclass its app bar binding, Lottie
 * loading animation, RecyclerView and empty-state view as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractListBinding
extends ViewDataBinding {
    public final AppBarBinding2 appBar;
    public final LottieAnimationView loadingAnimation;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public AbstractListBinding(Object bindingComponent, View view, AppBarBinding2 appBarBinding2, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, View emptyView) {
        // The zero is the count of observed local fields, so this base watches no observables of
        // its own.
        super(bindingComponent, view, 0);
        this.appBar = appBarBinding2;
        this.loadingAnimation = lottieAnimationView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
