/*
 * Binds the feedback screen: an app bar, a recycler and two footer buttons whose clicks go back
 * into onClick through ClickListener objects. Code 1 reports a bug and code 2 sends feedback.
 * executeBindings only attaches those listeners, and only on the full-refresh bit 2, because the
 * view-model is read at click time. Report bug hands the current view state and the button title
 * to the view-model's sender. Send feedback builds an email route with recipient, subject and a
 * body of user and device details, navigates to it, then records an analytics event.
 */
package app.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import app.display.StringOrResource;
import app.feedback.FeedbackSender;
import app.navigation.Route;
import app.user.StaffProfile;
import app.user.StudentProfile;
import app.user.UserProfile;
import app.user.UserProperties;
import kotlin.collections.CollectionsKt;
import presentation.common.model.TextToFormat;
import feedback.FeedbackViewModel;
import scene.Action;
import scene.Scene;

import edu.fendatix.monashmobile.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FeedbackFragmentBinding extends RecyclerViewBinding implements ClickListener.Listener {
    public static final SparseIntArray viewIds;
    public final Button reportBugButton;
    public final ClickListener reportBugClick;
    public final Button sendFeedbackButton;
    public final ClickListener sendFeedbackClick;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar, 3);
        viewIds.put(R.id.recycler, 4);
        viewIds.put(R.id.footer_buttons, 5);
    }

    public FeedbackFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private FeedbackFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The appbar slot is wrapped with AppBarBinding2 only when that view is present; otherwise
        // null is passed up.
        super(bindingComponent, view, bindings[3] != null ? AppBarBinding2.inflate((View) bindings[3]) : null, (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.reportBugButton = (Button) bindings[1];
        this.reportBugButton.setTag(null);
        this.sendFeedbackButton = (Button) bindings[2];
        this.sendFeedbackButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Codes 2 and 1 given here are the values onClick switches on, so the two must stay in
        // step.
        this.sendFeedbackClick = new ClickListener(this, 2);
        this.reportBugClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        // setViewModel sets only bit 1, which fails this test. So listeners are attached on the
        // first pass and after invalidateAll, not on every view-model change.
        if ((l & 2) != 0) {
            reportBugButton.setOnClickListener(reportBugClick);
            sendFeedbackButton.setOnClickListener(sendFeedbackClick);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setViewModel(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void onClick(int code, View view) {
        // In both branches a click is ignored while no view-model is set.
        boolean hasViewModel = true;

        switch (code) {
            case 1: {
                FeedbackViewModel model = this.viewModel;
                hasViewModel = model != null;
                if (!hasViewModel) {
                    return;
                }

                String sourceTitle = reportBugButton.getResources().getString(R.string.report_bug_button_title);
                // The title is resolved to a String at click time and wrapped, so the sender
                // receives text rather than a resource id; the last two arguments are null.
                model.getSender().sendFeedback(model.getViewState(), new StringOrResource(sourceTitle), null, null);
                return;
            }
            case 2: {
                FeedbackViewModel model = this.viewModel;
                hasViewModel = model != null;
                if (!hasViewModel) {
                    return;
                }

                String sourceTitle = sendFeedbackButton.getResources().getString(R.string.feedback_send_button_title);
                FeedbackSender sender = model.getSender();
                String emailAddress = model.appConfig.getFeedbackEmail();
                // The recipient list holds one entry: the feedback address from the view-model's
                // app config.
                List recipients = CollectionsKt.listOf(new StringOrResource(emailAddress));
                Locale subjectLocale = sender.getTimeProvider().defaultLocale();
                Object[] subjectArgs = {sender.getAppVersion().getVersion()};
                // The subject is kept as a resource id, locale and arguments (the app version), so
                // it is formatted later rather than here.
                TextToFormat subject = new TextToFormat(R.string.feedback_email_subject, subjectLocale, subjectArgs);
                Locale bodyLocale = sender.getTimeProvider().defaultLocale();
                Object[] bodyArgs = new Object[1];

                // User id: the student's, else the staff member's, else the profile's own
                UserProfile profile = sender.getUser().getProfile();
                StudentProfile student;
                if (profile instanceof StudentProfile) {
                    student = (StudentProfile) profile;
                } else {
                    student = null;
                }
                Object userId;
                // Fallback order, for example: a student profile with studentId "123" gives "123".
                // A student with a null id, or a non-student, falls through to the staff check. A
                // staff profile supplies its staffId as it is. Any other profile uses its display
                // name, and EMPTY when the profile or name is null.
                if (student == null || (userId = student.studentId) == null) {
                    UserProfile staffProfile = sender.getUser().getProfile();
                    StaffProfile staff;
                    if (staffProfile instanceof StaffProfile) {
                        staff = (StaffProfile) staffProfile;
                    } else {
                        staff = null;
                    }
                    if (staff != null) {
                        userId = staff.staffId;
                    } else {
                        UserProfile anyProfile = sender.getUser().getProfile();
                        if (anyProfile != null) {
                            userId = anyProfile.getDisplayName();
                        } else {
                            userId = null;
                        }
                        if (userId == null) {
                            userId = StringOrResource.EMPTY;
                        }
                    }
                }

                UserProfile courseProfile = sender.getUser().getProfile();
                UserProperties properties;
                Object courseCode;
                // Any missing step among profile, properties or degree falls back to the
                // no_course_code string resource.
                if (courseProfile == null || (properties = courseProfile.getUserProperties()) == null || (courseCode = properties.getDegree()) == null) {
                    courseCode = new StringOrResource(R.string.no_course_code);
                }

                UserProfile residencyProfile = sender.getUser().getProfile();
                UserProperties residencyProperties;
                Boolean domestic;
                if (residencyProfile != null && (residencyProperties = residencyProfile.getUserProperties()) != null) {
                    domestic = residencyProperties.domestic;
                } else {
                    domestic = null;
                }
                StringOrResource residency;
                // Objects.equals copes with a null flag, so the Boolean is never unboxed: true
                // gives domestic, false gives international, and null gives EMPTY.
                if (Objects.equals(domestic, Boolean.TRUE)) {
                    residency = new StringOrResource(R.string.domestic);
                } else if (Objects.equals(domestic, Boolean.FALSE)) {
                    residency = new StringOrResource(R.string.international);
                } else {
                    residency = StringOrResource.EMPTY;
                }

                String timezoneText = sender.getTimeProvider().systemZoneId().getId();
                String appVersion = sender.getAppVersion().getVersion();
                Locale detailsLocale = sender.getTimeProvider().defaultLocale();
                // The eight details are positional format arguments in a fixed order: user id,
                // course, residency, manufacturer, model, SDK level, time zone id, app version.
                Object[] detailArgs = new Object[8];
                detailArgs[0] = userId;
                detailArgs[1] = courseCode;
                detailArgs[2] = residency;
                detailArgs[3] = Build.MANUFACTURER;
                detailArgs[4] = Build.MODEL;
                detailArgs[5] = Build.VERSION.SDK_INT;
                detailArgs[6] = timezoneText;
                detailArgs[7] = appVersion;
                // The details template is nested as the body template's only argument, so both are
                // formatted together later.
                bodyArgs[0] = new TextToFormat(R.string.feedback_user_details_template, detailsLocale, detailArgs);
                TextToFormat body = new TextToFormat(R.string.feedback_email_body, bodyLocale, bodyArgs);
                model.navigateTo(new Route.Screen.Email(recipients, subject, body));

                // Analytics is recorded after navigation, tagged with the OpenEmailClient action
                // and the send button's title.
                model.trackAnalytics(new Scene.ShowText(model.getViewState(), Action.ItemAction.OpenEmailClient.INSTANCE, new StringOrResource(sourceTitle)));
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
