/*
 * Concrete data binding for the top-up error screen, filling its texts from a TopUpErrorViewModel
 * and routing three clickable views through one onClick. executeBindings formats the transaction
 * id into the footer and resolves the error content's title, subtitle and what-to-do strings. The
 * click handler either copies the transaction id or opens the help or service desk URL, and
 * records an analytics event each time. The three ClickListener instances differ only by the
 * source id that onClick uses to pick the action.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.display.StringOrResource;
import app.mpass.TopUpErrorViewModel;
import app.navigation.Route;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import clipboard.ClipboardProvider;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.common.model.Link;
import feedback.MessageDetails;
import presentation.base.DisplayAction;
import scene.Action;
import scene.Scene;

import java.net.URL;
import adapters.TextBindingAdapter;

public final class TransactionDetailBinding
extends BaseTransactionDetailBinding
implements ClickListener.ClickCallback {
    /**
     * Id-mapped views in slots 9 to 12: app bar, warning image, info card and what-to-do text.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 view model replaced, 2 full invalidation, which also attaches the click listeners.
     */
    public long mDirtyFlags = -1L;
    public final Button actionButton;
    public final ClickListener linkListener;
    public final ClickListener contactListener;
    public final ClickListener copyListener;

    static {
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.img_warning, 10);
        sViewsWithIds.put(R.id.info_card, 11);
        sViewsWithIds.put(R.id.txt_what_to_do, 12);
    }

    public TransactionDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: the frame root at 0, tagged bound views at 1 to 8 and the id-mapped
        // views at 9 to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private TransactionDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // Slots passed up in order: 8 header text, 9 app bar, 6 primary button, 1 coordinator, 3
        // title, 2 body, 5 footer, 4 caption.
        super(bindingComponent, view, (TextView)objectArray[8], (objectArray[9] != null ? AppBarBinding2.bind((View)objectArray[9]) : null), (Button)objectArray[6], (CoordinatorLayout)objectArray[1], (TextView)objectArray[3], (TextView)objectArray[2], (TextView)objectArray[5], (TextView)objectArray[4]);
        TextView headerView = (TextView)objectArray[8];
        AppBarBinding2 appBarBinding = objectArray[9] != null ? AppBarBinding2.inflate((View)objectArray[9]) : null;
        Button button = (Button)objectArray[6];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)objectArray[1];
        ImageView warningImage = (ImageView)objectArray[10];
        MaterialCardView infoCard = (MaterialCardView)objectArray[11];
        TextView titleView = (TextView)objectArray[3];
        TextView bodyView = (TextView)objectArray[2];
        TextView footerView = (TextView)objectArray[5];
        TextView whatToDoText = (TextView)objectArray[12];
        this.headerText.setTag(null);
        this.primaryButton.setTag(null);
        this.rootLayout.setTag(null);
        ((FrameLayout)objectArray[0]).setTag(null);
        // Slot 7 is the extra action button that only this subclass holds.
        this.actionButton = (Button)objectArray[7];
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.captionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Listeners are built before invalidateAll, so the first pass, which carries bit 2, has
        // them ready to attach.
        this.linkListener = new ClickListener(this, 2);
        this.contactListener = new ClickListener(this, 3);
        this.copyListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(TopUpErrorViewModel topUpErrorViewModel) {
        this.viewModel = topUpErrorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(58);
        this.requestRebind();
    }

    // Source 1 copies the transaction id, 2 opens the link, 3 opens the contact page
    @Override
    public final void onClick(int sourceId, View view) {
        // Both URL actions record their analytics link with the external link type.
        Link.LinkType type = Link.LinkType.EXTERNAL;
        if (sourceId != 1) {
            if (sourceId != 2) {
                // Navigates to the configured service desk URL, then tracks an OpenUrl event for
                // the current screen with empty text and that URL as its single action.
                if (sourceId == 3) {
                    TopUpErrorViewModel topUpErrorViewModel = this.viewModel;
                    // With no view model bound, every click does nothing.
                    if (topUpErrorViewModel != null) {
                        URL url = topUpErrorViewModel.getAppConfig().getServiceDeskUrl();
                        topUpErrorViewModel.navigateTo(new Route.Screen.ExternalUrl(url, null));
                        Scene.ScreenState location = topUpErrorViewModel.getViewState();
                        Action.ItemAction itemAction = Action.ItemAction.OpenUrl.INSTANCE;
                        StringOrResource empty = StringOrResource.EMPTY;
                        Action[] actions = new Action[1];
                        URL linkUrl = topUpErrorViewModel.getAppConfig().getServiceDeskUrl();
                        actions[0] = new Action.Url(linkUrl, type, null);
                        topUpErrorViewModel.trackAnalytics(new Scene.ShowText(location, itemAction, empty, actions));
                    }
                }
            } else {
                TopUpErrorViewModel topUpErrorViewModel = this.viewModel;
                if (topUpErrorViewModel != null) {
                    // Same flow as source 3, using the configured help URL.
                    URL url = topUpErrorViewModel.getAppConfig().getTaldaNorHelpUrl();
                    topUpErrorViewModel.navigateTo(new Route.Screen.ExternalUrl(url, null));
                    Scene.ScreenState location = topUpErrorViewModel.getViewState();
                    Action.ItemAction itemAction = Action.ItemAction.OpenUrl.INSTANCE;
                    StringOrResource empty = StringOrResource.EMPTY;
                    Action[] actions = new Action[1];
                    URL linkUrl = topUpErrorViewModel.getAppConfig().getTaldaNorHelpUrl();
                    actions[0] = new Action.Url(linkUrl, type, null);
                    topUpErrorViewModel.trackAnalytics(new Scene.ShowText(location, itemAction, empty, actions));
                }
            }
        } else {
            TopUpErrorViewModel topUpErrorViewModel = this.viewModel;
            if (topUpErrorViewModel != null) {
                ClipboardProvider clipboardProvider = topUpErrorViewModel.clipboardProvider;
                String transactionId = topUpErrorViewModel.transactionId;
                // transactionId must be set before a copy click; if it is unset, an
                // uninitialized-property exception is thrown instead of copying.
                if (transactionId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("transactionId");
                    throw null;
                }
                clipboardProvider.copy(transactionId);
                // After copying, a copied message is shown and a CopyToClipboard event with no
                // actions is tracked.
                MessageDetails messageDetails = new MessageDetails(R.string.copied);
                topUpErrorViewModel.display(new DisplayAction.ShowMessageAction(messageDetails));
                Scene.ScreenState location = topUpErrorViewModel.getViewState();
                Action.ItemAction itemAction = Action.ItemAction.CopyToClipboard.INSTANCE;
                StringOrResource empty = StringOrResource.EMPTY;
                Action[] actions = new Action[0];
                topUpErrorViewModel.trackAnalytics(new Scene.ShowText(location, itemAction, empty, actions));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TopUpErrorViewModel topUpErrorViewModel = this.viewModel;
        // Mask 3 recomputes every text when the view model is replaced or on full invalidation.
        long viewModelFlags = dirtyFlags & 3L;
        String titleString = null;
        String bodyString;
        String footerString;
        String captionString;
        if (viewModelFlags != 0L) {
            TopUpErrorViewModel.ErrorContent errorContent;
            if (topUpErrorViewModel != null) {
                // titleString first holds the transaction id for the footer format and is later
                // overwritten with the resolved title.
                titleString = topUpErrorViewModel.transactionId;
                // As in onClick, an unset transaction id throws here, during binding.
                if (titleString == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("transactionId");
                    throw null;
                }
                errorContent = topUpErrorViewModel.errorContent;
            } else {
                errorContent = null;
            }
            Resources resources = this.footerText.getResources();
            Object[] formatArgs = new Object[1];
            int titleRes = 0;
            formatArgs[0] = titleString;
            // The transaction id, or null with no view model, is the single format argument of the
            // top_up_error_transaction_id string.
            footerString = resources.getString(R.string.top_up_error_transaction_id, formatArgs);
            int captionRes;
            int bodyRes;
            // Without error content, all three resource ids stay 0.
            if (errorContent != null) {
                titleRes = errorContent.titleRes;
                captionRes = errorContent.getSubtitleRes();
                bodyRes = errorContent.getWhatToDoRes();
            } else {
                bodyRes = 0;
                captionRes = 0;
            }
            // Resolves the title, caption and body resource ids to strings through the root view's
            // context.
            titleString = this.getRoot().getContext().getString(titleRes);
            captionString = this.getRoot().getContext().getString(captionRes);
            bodyString = this.getRoot().getContext().getString(bodyRes);
        } else {
            bodyString = null;
            footerString = null;
            captionString = null;
        }
        if ((dirtyFlags & 2L) != 0L) {
            // Listeners do not depend on the view model, so they are attached only on full
            // invalidation: header to contact, primary button to copy, action button to link.
            this.headerText.setOnClickListener(this.contactListener);
            this.primaryButton.setOnClickListener(this.copyListener);
            this.actionButton.setOnClickListener(this.linkListener);
        }
        if (viewModelFlags != 0L) {
            // Title gets the error title, body the what-to-do text, footer the formatted id and
            // caption the subtitle.
            TextBindingAdapter.setText(this.titleText, titleString);
            TextBindingAdapter.setText(this.bodyText, bodyString);
            TextBindingAdapter.setText(this.footerText, footerString);
            TextBindingAdapter.setText(this.captionText, captionString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drives both branches of executeBindings: 2 & 3 is nonzero, so the texts
            // recompute, and bit 2 attaches the listeners.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
