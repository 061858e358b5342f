/*
 * Concrete binding that shows a badge button model as an icon and a title inside a clickable root
 * layout, and forwards taps to the model's callback. Setting the view model marks bit 0x1 and asks
 * for a rebind, and invalidateAll marks bit 0x2. executeBindings later snapshots and clears those
 * bits under the lock and pushes only the affected values to the views. Clicks reach onClick
 * through a ClickListener with source id 1, which reads whatever view model is current at tap
 * time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.R;

import badge.BadgeButtonModel;
import callback.ClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IconTextBinding extends CloseSearchBinding implements ClickListener.ClickCallback {

    public final ConstraintLayout rootLayout;

    public final ClickListener clickListener;

    /**
     * Bit set of pending work: 0x1 for a new view model, 0x2 for the first full bind; the
     * constructor's invalidateAll replaces the starting -1 with 0x2.
     */
    public long dirtyFlags = -1;

    public IconTextBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects three tagged views: index 0 the root layout, 1 the image button, 2
        // the title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, (ImageButton) objs[1],
                (TextView) objs[2]);
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.title.setTag(null);
        // Registering the binding on the root view lets later lookups from that view return this
        // instance.
        view.setTag(R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object result, int flag) {
        return false;
    }

    @Override
    public final void setViewModel(BadgeButtonModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceCode, View view) {
        BadgeButtonModel badgeButtonModel = this.viewModel;

        boolean isNonNull = badgeButtonModel != null;

        if (isNonNull) {
            Function1<String, Unit> onClicked = badgeButtonModel.getOnClicked();

            boolean isNonNull2 = onClicked != null;

            // Nothing is invoked when the view model or its callback is missing; the callback
            // receives the title text resolved from textResource.
            if (isNonNull2 && getRoot().getContext() != null) {
                Unit text = onClicked.invoke(getRoot().getContext().getString(badgeButtonModel.textResource));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String iconDescription = null;
        BadgeButtonModel badgeButtonModel; synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        int textResource = 0;
        int badgeIconResource2 = 0;
        int badgeIconResource = 0;
        badgeButtonModel = this.viewModel;

        // Either a new view model (0x1) or the initial bind (0x2) recomputes icon and text; with
        // no view model both resource ids stay 0.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (badgeButtonModel != null) {
                badgeIconResource2 = badgeButtonModel.badgeIconResource;
                textResource = badgeButtonModel.textResource;
            }

            iconDescription = getRoot().getContext().getString(textResource);
            badgeIconResource = badgeIconResource2;
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Content descriptions are only available from API level 4
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                rootLayout.setContentDescription(iconDescription);
            }

            ImageView iconView = closeButton;
            Integer iconResource = badgeIconResource;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconView, "<this>");

            if (iconResource != null) {
                iconView.setImageResource(iconResource);
            } else {
                iconView.setImageDrawable(null);
            }

            title.setText(textResource);
        }

        // The click listener is attached only on the full bind, since it reads the current view
        // model on each tap rather than capturing one.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
