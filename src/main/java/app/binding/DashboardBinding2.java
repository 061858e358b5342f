/*
 * Binds the dashboard's pass card. A user summary read from a StateFlow fills the name, balance,
 * degree, label and two images. Two item-card includes show the primary and secondary models, and
 * a config flag picks the card spacing and a subtitle icon. Setters and the summary flow set dirty
 * bits, and executeBindings updates each group of views only when its bits are set, then runs the
 * includes. Clicks on the title and subtitle come back through onClick, which asks the detail
 * model to navigate to a top-up screen or to an external URL.
 */
package app.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;

import profile.UserDetails;
import app.config.AppConfig;
import banner.ItemData;
import app.mpass.TopUpMPassViewModel;
import app.navigation.Route;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBindingKtx;
import garverix.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import adapters.TextBindingAdapter;
import garverix.ViewAdapters;

public final class DashboardBinding2 extends PaymentBinding implements ClickListener.Listener {
    /**
     * Bits: 0x1 and 0x2 are the avatar and footer includes, 0x4 is a new summary value, 0x8 the
     * secondary model, 0x10 the primary model, 0x20 the detail model, and 0x40 a full
     * invalidation. Starting at -1 binds everything once.
     */
    public long dirtyFlags = -1;
    public static final ViewDataBinding.IncludedLayouts bindings;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static  {
        VIEW_ID_MAP.put(R.id.appbar, 11);
        VIEW_ID_MAP.put(R.id.scrollview, 14);
        VIEW_ID_MAP.put(R.id.m_pass_card, 15);
        VIEW_ID_MAP.put(R.id.img_logo, 16);
        VIEW_ID_MAP.put(R.id.img_monash_m, 17);
        VIEW_ID_MAP.put(R.id.divider, 18);
        VIEW_ID_MAP.put(R.id.flow, 19);
        VIEW_ID_MAP.put(R.id.txt_balance_label, 20);
        VIEW_ID_MAP.put(R.id.divider_top_up, 21);

        bindings = new ViewDataBinding.IncludedLayouts(22);
        // Both includes use the same item_banner layout, sit inside view 1 and fill slots 12 and
        // 13. Ids in VIEW_ID_MAP get slots 11 and 14 to 21, with no bindings.
        bindings.setIncludes(1, new String[]{"item_banner", "item_banner"}, new int[]{12, 13}, new int[]{R.layout.item_banner, R.layout.item_banner});

    }

    public final ClickListener bannerClickListener;
    public final ClickListener shareClickListener;

    public DashboardBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, bindings, VIEW_ID_MAP));
    }

    private DashboardBinding2(DataBindingComponent component, View root, Object[] views) {
        super(component, root, (TextView) views[10], views[11] != null ? AppBarBinding2.inflate((View) views[11]) : null, (ItemCardBinding) views[12], (ImageView) views[6], (ImageView) views[2], (ItemCardBinding) views[13], (CoordinatorLayout) views[0], (TextView) views[9], (TextView) views[7], (TextView) views[4], (TextView) views[3], (TextView) views[5], (MaterialCardView) views[8]);
        // Views without bindings are only type-checked.
        View divider = (View) views[18];
        View dividerTopUp = (View) views[21];
        Flow flow = (Flow) views[19];
        ImageView logo = (ImageView) views[16];
        ImageView monashLogo = (ImageView) views[17];
        MaterialCardView passCard = (MaterialCardView) views[15];
        ScrollView scrollView = (ScrollView) views[14];
        TextView balanceLabel = (TextView) views[20];
        title.setTag(null);
        if (avatar != null) {
            setContainedBinding(avatar);
        }
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        if (footer != null) {
            setContainedBinding(footer);
        }

        ((ConstraintLayout) views[1]).setTag(null);
        coordinator.setTag(null);
        subtitle.setTag(null);
        date.setTag(null);
        amount.setTag(null);
        status.setTag(null);
        note.setTag(null);
        card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 tell onClick which listener fired. executeBindings attaches listener 2
        // to the title and listener 1 to the subtitle.
        bannerClickListener = new ClickListener(this, 1);
        shareClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either include counts as pending here; it is checked after this
        // binding's own bits.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // A full invalidation is passed down so that both includes rebind too.
        avatar.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localId, Object obj, int sourceId) {
        // Local ids 0 and 1 are the two includes, and id 2 is the StateFlow registered with that
        // id in executeBindings.
        switch (localId) {
            case 0:
                return onAvatarChange((ItemCardBinding) obj, sourceId);
            case 1:
                return onFooterChange((ItemCardBinding) obj, sourceId);
            case 2:
                return onDetailStateChange((StateFlow) obj, sourceId);
        }
        return false;
    }

    private boolean onDetailStateChange(StateFlow observableField, int fieldId) {
        // fieldId 0 is the whole-object change. Returning true asks the framework to rebind, and
        // only bit 0x4 is set, so only the summary views are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChange(ItemCardBinding observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAvatarChange(ItemCardBinding observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setPrimaryModel(ItemData primaryModel) {
        this.primaryModel = primaryModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setSecondaryModel(ItemData secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setDetail(TopUpMPassViewModel detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int localId, View view) {
        switch (localId) {
            case 1:
                TopUpMPassViewModel detail = this.detail;
                boolean is = detail != null;
                if (is) {
                    // Example: with the config flag on, a subtitle click opens the top-up screen.
                    // With it off, the account URL from the config opens as an external screen. A
                    // null detail makes the click do nothing.
                    if (detail.getAppConfig().isTaldaNorEnabled()) {
                        detail.navigateTo(new TopUpMPassViewModel.TopUpAction.OpenTopUp());
                    } else {
                        detail.navigateTo(new Route.Screen.ExternalUrl(detail.getAppConfig().getMPassAccountUrl(), null));
                    }
                }
                break;
            case 2:
                TopUpMPassViewModel detail1 = this.detail;
                boolean is1 = detail1 != null;
                if (is1) {
                    // The help URL also comes from the detail model's config.
                    detail1.navigateTo(new Route.Screen.ExternalUrl(detail1.getAppConfig().getMPassHelpUrl(), null));
                }
                break;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The includes get the same owner as this binding.
        super.setLifecycleOwner(owner);
        avatar.setLifecycleOwner(owner);
        footer.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        long preDirtyFlags;
        synchronized (this) {
            preDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        ItemData secondaryModel = this.secondaryModel;
        ItemData primaryModel = this.primaryModel;
        TopUpMPassViewModel detail = this.detail;
        // These visibility flags are read only inside the blocks below that check the same masks.
        boolean footerVisible = (preDirtyFlags & 0x48L) != 0L && secondaryModel != null;
        boolean avatarVisible = (preDirtyFlags & 0x50L) != 0L && primaryModel != null;
        String noteText;
        String dateText;
        Bitmap leftImage;
        String statusText;
        Bitmap rightImage;
        float cardSpacing;
        String amountText;
        boolean hasLeftImage;
        boolean hasRightImage;
        Drawable subtitleIcon;

        // The summary group runs on a new summary value, a new detail model or a full
        // invalidation. Each run registers slot 2 again, so observation follows the current
        // detail's flow.
        if ((preDirtyFlags & 0x64L) != 0) {
            StateFlow<UserDetails> state;
            if (detail != null) {
                state = detail.getSummary();
            } else {
                state = null;
            }
            // Observe the detail state so that new values trigger a rebind.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, state);
            UserDetails value;
            if (state != null) {
                value = state.getValue();
            } else {
                value = null;
            }
            // A null detail, flow or value clears all six fields, and the images then count as
            // absent.
            if (value != null) {
                noteText = value.name;
                amountText = value.balance;
                dateText = value.getDegree();
                leftImage = value.getAvatarBitmap();
                // The label text is resolved from the root view's resources at bind time.
                statusText = value.getLabel().resolveText(getRoot().getResources());
                rightImage = value.getBarcode();
            } else {
                rightImage = null;
                noteText = null;
                statusText = null;
                amountText = null;
                dateText = null;
                leftImage = null;
            }
            hasLeftImage = leftImage != null;
            hasRightImage = rightImage != null;
            // Config-dependent values are computed only when the detail bit or the
            // full-invalidation bit is set. A summary-only change leaves them at 0 and null, and
            // they are applied only under the same 0x60 mask.
            long configDirty = preDirtyFlags & 0x60L;
            if (configDirty != 0L) {
                AppConfig config;
                if (detail != null) {
                    config = detail.getAppConfig();
                } else {
                    config = null;
                }
                boolean topUpEnabled;
                if (config != null) {
                    // A missing detail or config counts as the flag being off.
                    topUpEnabled = config.isTaldaNorEnabled();
                } else {
                    topUpEnabled = false;
                }
                if (configDirty != 0L) {
                    preDirtyFlags |= topUpEnabled ? 0x400L : 0x200L;
                }
                // Example: the flag on gives space_xl spacing and no subtitle icon; the flag off
                // gives space_m and the external-link drawable.
                cardSpacing = topUpEnabled ? card.getResources().getDimension(R.dimen.space_xl) : card.getResources().getDimension(R.dimen.space_m);
                boolean external = !topUpEnabled;
                if ((preDirtyFlags & 0x60L) != 0L) {
                    preDirtyFlags |= external ? 0x100L : 0x80L;
                }
                subtitleIcon = external ? AppCompatResources.getDrawable(subtitle.getContext(), R.drawable.ic_external_link_symbol) : null;
            } else {
                cardSpacing = 0.0F;
                subtitleIcon = null;
            }
        } else {
            noteText = null;
            rightImage = null;
            dateText = null;
            statusText = null;
            amountText = null;
            leftImage = null;
            // These defaults cover passes where only include or model bits are set. No view
            // receives them, because the updates below check masks that this branch has already
            // ruled out.
            hasRightImage = false;
            hasLeftImage = false;
            cardSpacing = 0.0F;
            subtitleIcon = null;
        }

        if ((preDirtyFlags & 0x40L) != 0) {
            title.setOnClickListener(shareClickListener);
            subtitle.setOnClickListener(bannerClickListener);
        }
        // setItem hands the primary model to its include. The include's own views update when
        // executeBindingsOn runs at the end.
        if ((preDirtyFlags & 0x50L) != 0) {
            avatar.setItem(primaryModel);
            ViewBindingAdapter.setVisible(avatar.getRoot(), avatarVisible);
        }
        if ((preDirtyFlags & 0x64L) != 0) {
            ImageView leftIcon = this.leftIcon;
            // Throws if the view is null, before any image is set.
            Intrinsics.checkNotNullParameter(leftIcon, "<this>");
            // A null bitmap is not pushed, so the old image stays set, but the view is hidden a
            // few lines below.
            if (leftImage != null) {
                leftIcon.setImageBitmap(leftImage);
            }
            ViewAdapters.setVisible(this.leftIcon, hasLeftImage);
            ImageView rightIcon = this.rightIcon;
            Intrinsics.checkNotNullParameter(rightIcon, "<this>");
            if (rightImage != null) {
                rightIcon.setImageBitmap(rightImage);
            }
            ViewAdapters.setVisible(this.rightIcon, hasRightImage);

            // With no summary, these text views receive null.
            TextBindingAdapter.setText(date, dateText);
            TextBindingAdapter.setText(amount, amountText);
            TextBindingAdapter.setText(status, statusText);
            TextBindingAdapter.setText(note, noteText);
        }
        if ((preDirtyFlags & 0x48L) != 0) {
            ViewBindingAdapter.setVisible(footer.getRoot(), footerVisible);
            footer.setItem(secondaryModel);
        }
        if ((preDirtyFlags & 0x60L) != 0) {
            ViewBindingAdapter.setDrawableStart(subtitle, subtitleIcon);
            ViewAdapters.applySpacing(card, cardSpacing);
        }
        // Includes bind last, so they see the items just set on them in this pass.
        executeBindingsOn(avatar);
        executeBindingsOn(footer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
