/*
 * Abstract binding for a loading card holding a Lottie animation plus title and message texts
 * inside a material card. A subclass renders the news-list loading state set through
 * setLoadingState. ShimResultBinding2 includes it and passes its own view-model in as that state.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import app.news.NewsListItem;
import presentation.common.model.ResultShimViewModel;

public abstract class LoadingCardBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView messageText;
    public ResultShimViewModel<NewsListItem> loadingState;

    public LoadingCardBinding(final Object o, final View view, final LottieAnimationView animationView, final TextView titleText, final MaterialCardView card, final TextView messageText) {
        // Reserves six observable-field slots that a subclass can register the loading state's
        // observables in.
        super(o, view, 6);
        this.animationView = animationView;
        this.titleText = titleText;
        this.card = card;
        this.messageText = messageText;
    }

    public abstract void setLoadingState(final ResultShimViewModel<NewsListItem> p0);
}
