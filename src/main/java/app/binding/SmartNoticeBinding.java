package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParam;
import announcements.AnnouncementDetailRoute;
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
import java.net.URL;
import java.util.Objects;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SmartNoticeBinding extends ImageTextBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray visibilityIndexes = new SparseIntArray();

    public final ClickListener cardClickListener;
    public final ClickListener dismissClickListener;
    public final MaterialCardView card;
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
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        this.cardClickListener = new ClickListener(this, 1);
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
                    if (detail != null) {
                        AppLogger.INSTANCE.log(androidx.recyclerview.widget.s_2.a("onItemClicked...title: ", user.getTitle()));
                        Link link = user.getActionLink();
                        if (link != null || user.getActionDetailBody() != null) {
                            if (link != null) {
                                AnalyticsEvent.Screen.WeeklySchedule screen = detail.screen;
                                StringOrResource label = new StringOrResource(link.getLabel());
                                URI linkUri = link.getUri();
                                Link.LinkType linkType = link.getType();
                                Objects.requireNonNull(linkType);
                                AnalyticsParam[] params = new AnalyticsParam[]{
                                        new AnalyticsParam.LinkParam(linkUri, linkType, AnalyticsParam.LinkContext.SmartCard.INSTANCE)};
                                detail.logEvent(new AnalyticsEvent.Interaction(screen, AnalyticsParam.Action.OpenLink.INSTANCE, label, params));

                                // Index into the compiler-generated enum mapping; -1 when no type is set
                                Link.LinkType type = link.getType();
                                int typeIndex;
                                if (type == null) {
                                    typeIndex = -1;
                                } else {
                                    typeIndex = WeeklyScheduleListViewModel.WhenMappings.$SwitchMap$edu$monash$monashmobile$domain$common$model$Link$LinkType[type.ordinal()];
                                }
                                if (typeIndex == 1) {
                                    URI uri = link.getUri();
                                    detail.navigate(new Route.External.DeepLink(uri));
                                } else if (typeIndex == 2) {
                                    URL url = link.getUri().toURL();
                                    detail.navigate(new Route.External.InAppBrowser(url, null, 6));
                                } else if (typeIndex == 3) {
                                    URL url = link.getUri().toURL();
                                    detail.navigate(new Route.External.ExternalBrowser(url));
                                } else {
                                    throw new UnsupportedOperationException("Provided LinkType is not supported! type: " + link.getType());
                                }
                            } else if (user.getActionDetailBody() != null) {
                                AnalyticsEvent.Screen.WeeklySchedule screen = detail.screen;
                                StringOrResource label = StringOrResource.EMPTY;
                                AnalyticsParam[] params = new AnalyticsParam[]{new AnalyticsParam.NoticeId(user.getNoticeId())};
                                detail.logEvent(new AnalyticsEvent.Interaction(screen, AnalyticsParam.Action.OpenAnnouncement.INSTANCE, label, params));
                                detail.navigate(new AnnouncementDetailRoute(user.getNoticeId()));
                            }
                        }
                        return;
                    }

                    return;
                case 2:
                    user = this.user;
                    detail = this.detail;
                    if (detail != null && user != null) {
                        String cardId = user.getNoticeId();
                        AppLogger.INSTANCE.log(androidx.recyclerview.widget.s_2.a("dismissSmartCard...cardId: ", cardId));
                        vi.a0_2 scope = f.a_2.f(detail);
                        ei.h_2 dispatcher = ei.h_2.s;
                        b7.s0_2.o(scope, scope.t().L(dispatcher).L(new CoroutineErrorHandler(scope, cardId)), 1,
                                new DismissSmartCardCoroutine(null, detail, cardId));
                    }
            }
        } catch (Throwable thrown) {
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

            descriptionVisible = ViewDataBinding.safeUnbox(flag);
            if (user != null) {
                iconLightSmall = user.getIconLightSmall();
                iconDarkSmall = user.getIconDarkSmall();
            }
            if ((dirtyFlags & 10) != 0 && user != null) {

                dismissVisible = user.getDismissible();
                iconContentDescription = user.getIconAltText();
                cardTitle = user.getTitle();
                cardDescription = user.getDescription();
                iconVisible = user.getIconProvided();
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
            ViewBindingAdapter.setVisible(this.imageLeft, dismissVisible);

            ViewBindingAdapter.setContentDescription(this.imageRight, iconContentDescription, this.imageRight.getResources().getString(R.string.announcement_icon_default_content_description), iconVisible);
            TextViewBindingAdapter.setText(this.titleText, cardDescription);
            TextViewBindingAdapter.setText(this.subtitleText, cardTitle);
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    // Rethrows checked exceptions (such as the one URI.toURL() declares) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        visibilityIndexes.put(R.id.timetable_event_layout, 5);
    }
}
