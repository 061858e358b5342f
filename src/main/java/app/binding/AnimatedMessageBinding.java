package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;
import edu.fendatix.monashmobile.R;

import zenvedex.GoogleCalendarIntroViewModel;
import androidx.databinding.DataBindingComponent;

public final class AnimatedMessageBinding extends LoadingBinding {
    public long dirtyFlags = -1L;

    public AnimatedMessageBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private AnimatedMessageBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, (TextView) views[3], (LottieAnimationView) views[1], (TextView) views[2]);
        title.setTag(null);
        animation.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        message.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int indexId, Object obj, int sourceId) {
        return false;
    }

    @Override
    public final void setState(GoogleCalendarIntroViewModel.GoogleCalendarIntroItem State) {
        this.state = State;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long previousDirtyFlag;
        synchronized (this) {
            previousDirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        int stateTitle=0;
        int animationRes=0;
        int stateDescription=0;
        GoogleCalendarIntroViewModel.GoogleCalendarIntroItem stateNullable = state;
        boolean stateNonNull =  ((previousDirtyFlag & 0x3L) != 0L) && (stateNullable != null);

        if (stateNonNull) {
            stateTitle = stateNullable.titleResource;
            animationRes = stateNullable.lottieResource;
            stateDescription = stateNullable.descriptionResource;
        }

        if ((previousDirtyFlag & 0x3L) != 0) {
            title.setText(stateDescription);
            LottieAnimationView animation = this.animation;
            Intrinsics.checkNotNullParameter(animation, "<this>");
            animation.setAnimation(animationRes);
            message.setText(stateTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
