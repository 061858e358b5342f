/*
 * Binds a status card from one ItemData. The item's choice type picks a themed background colour
 * and an icon, its heading and message fill two texts, and its two optional actions decide card
 * clickability and the badge's visibility state. setItem sets bit 1 and invalidateAll sets bit 2.
 * executeBindings refreshes every view when either bit is set, and attaches the badge listener
 * only on bit 2. Card and badge clicks run the item's positive and negative actions, read at click
 * time.
 */
package app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;
import edu.fendatix.monashmobile.R;
import banner.ItemData;

import kotlin.NoWhenBranchMatchedException;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import garverix.ViewBindingAdapter;

public final class StatusCardBinding extends ItemCardBinding implements ClickListener.ClickCallback {

    @NonNull
    public final TextView titleView;
    @Nullable
    public final ClickListener cardClickListener;
    @Nullable
    public final ClickListener arrowClickListener;
    public long dirtyFlags = -1L;

    public StatusCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots hold the card at 0, the image at 1, the label at 2, the title at 3 and
        // the badge at 4, as the casts below assign them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private StatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[4]);
        this.card.setTag(null);
        this.label.setTag(null);
        this.image.setTag(null);
        this.badge.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        // Storing the binding on the root under the data-binding id lets the library find it again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Listener id 2 belongs to the badge and id 1 to the card; onClick switches on these ids.
        this.arrowClickListener = new ClickListener(this, 2);
        this.cardClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable ItemData item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
        // The card runs the positive action; with no item or no action, the click is ignored.
        case 1: {
            ItemData item = this.item;
            boolean hasValue = (item != null);
            if (hasValue) {
                Function0 value = item.getRunnableIfPositive();
                boolean hasValue1 = (value != null);
                if (hasValue1) {
                    value.invoke();
                }
            }
            break;
        }
        // The badge runs the negative action under the same null checks.
        case 2: {
            ItemData item = this.item;
            boolean hasValue = (item != null);
            if (hasValue) {
                Function0 value = item.getRunnableIfNegative();
                boolean hasValue1 = (value != null);
                if (hasValue1) {
                    value.invoke();
                }
            }
            break;
        }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ItemData item;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        item = this.item;
        String title = null;
        String message = null;
        int icon = 0;
        Function0 cardAction = null;
        Function0 arrowAction = null;
        int color = 0;
        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll. With a null item every
        // local keeps its default: both texts are cleared, the colour is 0 and both actions are
        // null.
        if (((dirtyFlags & 3) != 0)) {
            if (item != null) {
                title = item.getHeading();
                message = item.getMessage();
                cardAction = item.getRunnableIfPositive();
                arrowAction = item.getRunnableIfNegative();

                Context context = getRoot().getContext();
                feedback.DialogChoice type = item.getChoice();

                // Each of the four choice subclasses maps to one theme colour attribute, resolved
                // against the context's current theme. Any other type throws
                // NoWhenBranchMatchedException.
                if (type instanceof feedback.DialogChoice.DismissChoice) {
                    Resources.Theme theme = context.getTheme();
                    color = analytics.internal.DisplayFormatHelper.resolveThemeData(theme, edu.fendatix.monashmobile.R.attr.colorErrorLight);
                } else if (type instanceof feedback.DialogChoice.NegativeChoice) {
                    Resources.Theme theme = context.getTheme();
                    color = analytics.internal.DisplayFormatHelper.resolveThemeData(theme, edu.fendatix.monashmobile.R.attr.colorSuccessLight);
                } else if (type instanceof feedback.DialogChoice.NeutralChoice) {
                    Resources.Theme theme = context.getTheme();
                    color = analytics.internal.DisplayFormatHelper.resolveThemeData(theme, edu.fendatix.monashmobile.R.attr.colorWarningLight);
                } else if (type instanceof feedback.DialogChoice.PositiveChoice) {
                    Resources.Theme theme = context.getTheme();
                    color = analytics.internal.DisplayFormatHelper.resolveThemeData(theme, edu.fendatix.monashmobile.R.attr.colorInformational);
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                // The same four types pick the icon; for example, a NeutralChoice gets the warning
                // colour above and the warning icon here.
                if (type instanceof feedback.DialogChoice.DismissChoice) {
                    icon = R.drawable.ic_error;
                } else if (type instanceof feedback.DialogChoice.NegativeChoice) {
                    icon = R.drawable.ic_success;
                } else if (type instanceof feedback.DialogChoice.NeutralChoice) {
                    icon = R.drawable.ic_warning;
                } else if (type instanceof feedback.DialogChoice.PositiveChoice) {
                    icon = R.drawable.ic_info;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }

        // hasArrow records whether a negative action exists and goes to the badge's visibility
        // adapter. hasItem records whether a positive action exists and sets whether the card
        // takes clicks. hasTitle goes to the title's visibility adapter.
        boolean hasTitle = title != null;
        boolean hasArrow = arrowAction != null;
        boolean hasItem = cardAction != null;

        if ((dirtyFlags & 3) != 0) {
            this.card.setCardBackgroundColor(color);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.card, cardClickListener, hasItem);
            TextViewBindingAdapter.setText(this.label, message);
            // Sets the icon resource, or clears the image when there is none
            Integer iconRes = icon;
            if (iconRes != null) {
                this.image.setImageResource(iconRes);
            } else {
                this.image.setImageDrawable(null);
            }
            garverix.VisibilityBindingAdapter.setVisible(this.badge, hasArrow);
            TextViewBindingAdapter.setText(this.titleView, title);
            garverix.VisibilityBindingAdapter.setVisible(this.titleView, hasTitle);
        }
        if ((dirtyFlags & 2) != 0) {
            // The badge listener is attached only on full invalidation, because the listener
            // object never changes and its handler reads the item afresh on each click.
            this.badge.setOnClickListener(arrowClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 makes the next pass refresh every view and attach the badge listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
