/*
 * Binds a smart-notice card to a SmartNotice, a theme flag and a WeeklyScheduleListViewModel.
 * Setters mark their bit in dirtyFlags and request a rebind. executeBindings writes the title,
 * description, icon and dismiss visibility into the views, while the view model is used only when
 * a click arrives. A card click records analytics and then navigates, either by the notice's link
 * type or to its announcement detail. A dismiss click starts a coroutine in the view model's scope
 * that dismisses the card by its id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModelKt;
import announcements.AnnouncementDetailActionProvider;
import app.display.StringOrResource;
import app.navigation.Route;
import app.notice.SmartNotice;
import callback.ClickListener;
import com.google.android.material.card.MaterialCardView;
import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.domain.common.model.Image;
import edu.fendatix.monashmobile.domain.common.model.ImageValue;
import edu.fendatix.monashmobile.domain.common.model.Link;
import logging.AppLogger;
import presentation.timetable.CoroutineErrorHandler;
import presentation.timetable.DismissSmartCardCoroutine;
import presentation.timetable.WeeklyScheduleListViewModel;
import garverix.ViewBindingAdapter;

import java.net.URI;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import scene.Action;
import scene.Scene;
import java.util.Objects;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SmartNoticeBinding extends ImageTextBinding implements ClickListener.ClickCallback {
    /**
     * Gives the timetable_event_layout view, which has no binding expression, slot 5 in
     * mapBindings.
     */
    public static final SparseIntArray visibilityIndexes = new SparseIntArray();

    public final ClickListener cardClickListener;
    public final ClickListener dismissClickListener;
    public final MaterialCardView card;
    /**
     * Bits: 1 flag, 2 user, 4 detail, 8 full refresh. The detail bit changes no view, because
     * detail is read only in onClick.
     */
    public long dirtyFlags = -1;

    public SmartNoticeBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, visibilityIndexes));
    }

    private SmartNoticeBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        ConstraintLayout eventLayout = (ConstraintLayout) bindings[5];
        imageLeft.setTag((Object) null);
        imageRight.setTag((Object) null);
        card = (MaterialCardView) bindings[0];
        card.setTag((Object) null);
        subtitleText.setTag((Object) null);
        titleText.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        this.cardClickListener = new ClickListener(this, 1);
        // executeBindings attaches flag 1 to the card and flag 2 to imageLeft, matching onClick's
        // open and dismiss cases.
        this.dismissClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setUser(SmartNotice user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setDetail(WeeklyScheduleListViewModel detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public void onClick(int flag, View view) {
        try {
            SmartNotice user;
            WeeklyScheduleListViewModel detail;
            switch (flag) {
                case 1:
                    user = this.user;
                    detail = this.detail;
                    // Both the view model and the notice are required; otherwise the click does
                    // nothing.
                    if (detail != null && user != null) {
                        AppLogger.log("onItemClicked...title: " + user.title);
                        Link link = user.getActionLink();
                        if (link != null) {
                            // requireNonNull throws a NullPointerException for a link without a
                            // type, before any navigation happens.
                            detail.trackAnalytics(new Scene.ShowText(detail.getScreen(), Action.ItemAction.OpenUrl.INSTANCE,
                                    new StringOrResource(link.displayLabel), new Action.Uri(link.getUri(), Objects.requireNonNull(link.getType()), null)));
                            // IN_APP links open as an in-app deeplink built from the URI. INTERNAL
                            // and every other type convert the URI with toURL, which throws for a
                            // URI that is not absolute, and that exception escapes through
                            // sneakyThrow.
                            switch (link.getType()) {
                                case IN_APP:
                                    detail.navigateTo(new Route.Screen.InAppDeeplink(link.getUri()));
                                    break;
                                case INTERNAL:
                                    detail.navigateTo(new Route.Screen.InternalUrl(link.getUri().toURL(), null, null));
                                    break;
                                default:
                                    detail.navigateTo(new Route.Screen.ExternalUrl(link.getUri().toURL(), null));
                            }
                        } else if (user.getActionDetailBody() != null) {
                            // Reached only without a link: a notice with a detail body opens its
                            // announcement detail by id, and a notice with neither does nothing
                            // beyond the log line.
                            detail.trackAnalytics(new Scene.ShowText(detail.getScreen(), Action.ItemAction.OpenAnnouncementDetailScene.INSTANCE,
                                    StringOrResource.EMPTY, new Action.Announcement(user.getId())));
                            detail.navigateTo(new AnnouncementDetailActionProvider(user.getId()));
                        }
                    }
                    return;
                case 2:
                    user = this.user;
                    detail = this.detail;
                    if (detail != null && user != null) {
                        String cardId = user.getId();
                        WeeklyScheduleListViewModel model = detail;
                        AppLogger.log("dismissSmartCard...cardId: " + cardId);
                        // The launch returns at once. The dismissal runs later in the view model's
                        // scope, and its failures go to CoroutineErrorHandler, which receives the
                        // scope and the card id.
                        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                        BuildersKt.launch(scope, new CoroutineErrorHandler(scope, cardId), CoroutineStart.DEFAULT,
                                (launched, continuation) -> new DismissSmartCardCoroutine(model, cardId).invoke(launched, continuation));
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, checked or not, although onClick declares no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int textColor;
        Image<ImageValue.ImageUri, ImageValue.ImageRaw> iconLightSmall;
        Image<ImageValue.ImageUri, ImageValue.ImageRaw> iconDarkSmall;
        boolean descriptionVisible,
                iconVisible,
                dismissVisible;
        SmartNotice user;
        String cardTitle, cardDescription, iconContentDescription;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean flag = this.flag;
        user = this.user;
        // Mask 11 covers bits 1, 2 and 8, so a flag change, a new notice or a full refresh each
        // recompute the icon.
        long flagCondition = dirtyFlags & 11;
        cardTitle = null;
        cardDescription = null;
        iconLightSmall = null;
        iconDarkSmall = null;
        descriptionVisible = false;
        iconContentDescription = null;
        iconVisible = false;
        dismissVisible = false;
        int iconId = 0;
        textColor = 0;
        if (flagCondition != 0) {

            // A null flag unboxes to false; this value is the boolean argument given to
            // setThemedIcon.
            descriptionVisible = ViewDataBinding.safeUnbox(flag);
            if (user != null) {
                // The icons are read whenever the notice is non-null, even when only the flag
                // changed, because the icon call below needs them on every flag update.
                iconLightSmall = user.iconLightSmall;
                iconDarkSmall = user.iconDarkSmall;
            }
            // Text, alt text and dismiss visibility are read only when the notice changed or on a
            // full refresh; both branches set the same fallback icon and colour.
            if ((dirtyFlags & 10) != 0 && user != null) {

                dismissVisible = user.getDismissible();
                iconContentDescription = user.iconAltText;
                cardTitle = user.title;
                cardDescription = user.description;
                iconVisible = user.iconProvided;
                iconId = R.drawable.ic_announcement;
                textColor = R.attr.textColorDisabled;
            } else {
                iconId = R.drawable.ic_announcement;
                textColor = R.attr.textColorDisabled;
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.imageLeft.setOnClickListener(this.dismissClickListener);
            this.card.setOnClickListener(this.cardClickListener);
        }
        if ((dirtyFlags & 10) != 0) {
            // The dismiss view is shown only for a dismissible notice; with no notice it is hidden
            // and the texts are set to null.
            ViewBindingAdapter.setVisible(this.imageLeft, dismissVisible);

            // Passes the notice's alt text, a default description string and the iconProvided flag
            // to the adapter together.
            ViewBindingAdapter.setContentDescription(this.imageRight, iconContentDescription, this.imageRight.getResources().getString(R.string.announcement_icon_default_content_description), iconVisible);
            TextViewBindingAdapter.setText(this.subtitleText, cardDescription);
            TextViewBindingAdapter.setText(this.titleText, cardTitle);
        }
        if (flagCondition != 0) {

            ViewBindingAdapter.setThemedIcon(this.imageRight, descriptionVisible, iconLightSmall, iconDarkSmall, iconId, textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which is part of all three masks used by
            // executeBindings.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    // Rethrows checked exceptions (such as the one URI.toURL() declares) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the caught
        // throwable is thrown as it is. The method never returns normally, and the declared return
        // type only lets callers write it after throw.
        throw (T) thrown;
    }

    static {
        visibilityIndexes.put(R.id.timetable_event_layout, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
