/*
 * Defines the actions the app can express, all under one Action marker interface. Actions with no
 * payload are singleton objects, and actions that carry data are data classes. Related objects are
 * grouped as nested classes. Some groups are sealed, so a `when` over them can be exhaustive,
 * while others are abstract and stay open to subclasses elsewhere. Nothing here holds state or
 * runs logic, and no member converts an Action into the string map that Tracker.track accepts.
 */
package scene

import edu.fendatix.monashmobile.domain.common.model.Link
import java.net.URI
import java.net.URL

/**
 * Silences unused-declaration warnings for the interface and everything nested in it. Action
 * itself is a plain interface, not sealed, so any type can implement it and a `when` over an
 * Action always needs an else branch.
 */
@Suppress("unused")
interface Action {
    /**
     * Abstract rather than sealed, so code outside this file can add more navigation kinds and a
     * match on NavigationAction cannot be exhaustive.
     */
    abstract class NavigationAction : Action {
        object BackNavigation : NavigationAction()
        object ForwardNavigation : NavigationAction()
    }

    //      ::: DISMISS :::
    abstract class DismissAction : Action {
        object DismissSheet : DismissAction()
        object DismissDialog : DismissAction()
    }

    //      ::: SCREEN :::
    abstract class ScreenAction : Action {
        /**
         * Sealed, so a `when` over ScreenPush that covers both objects needs no else branch.
         * Adding a subclass here makes such a `when` fail to compile until the new case is
         * handled.
         */
        sealed class ScreenPush : ScreenAction() {
            object ScreenPushRoot : ScreenPush()
            object ScreenPushDetail : ScreenPush()
        }

        /**
         * Sealed like ScreenPush, so these three objects are the complete set of ScreenReplace
         * values.
         */
        sealed class ScreenReplace : ScreenAction() {
            object ScreenReplaceRoot : ScreenReplace()
            object ScreenReplaceDetail : ScreenReplace()
            object ScreenReplaceTab : ScreenReplace()
        }

        sealed class ScreenPop : ScreenAction() {
            object ScreenPopRoot : ScreenPop()
            object ScreenPopDetail : ScreenPop()
            object ScreenPopTab : ScreenPop()
        }
    }

    //      ::: SHEET :::
    abstract class SheetAction : Action {
        /**
         * SheetToggle, SheetClose and SheetOpen are sealed, but their parent SheetAction is
         * abstract. A match on SheetAction therefore still needs an else branch, while a match on
         * any one of the three can be exhaustive.
         */
        sealed class SheetToggle : SheetAction() {
            object SheetToggleModal : SheetToggle()
            object SheetToggleInline : SheetToggle()
        }

        sealed class SheetClose : SheetAction() {
            object SheetCloseModal : SheetClose()
            object SheetCloseInline : SheetClose()
            object SheetCloseDefault : SheetClose()
        }

        sealed class SheetOpen : SheetAction() {
            object SheetOpenInline : SheetOpen()
            object SheetOpenModal : SheetOpen()
        }
    }

    //      ::: MENU :::
    abstract class MenuAction : Action {
        object MenuOpen : MenuAction()
        object MenuClose : MenuAction()
    }

    abstract class ListAction : Action {
        object ListSelect : ListAction()
        object ListRefresh : ListAction()
    }

    abstract class LoadAction : Action {
        object LoadPage : LoadAction()
        object LoadRetry : LoadAction()
        object LoadCancel : LoadAction()
    }

    abstract class QuickAction : Action {
        object QuickActionFirst : QuickAction()
        object QuickActionSecond : QuickAction()
        object DepositFailed : QuickAction()
        object DepositUnknown : QuickAction()
    }

    /**
     * Two of the four groups here are sealed and two are abstract. Only ModalActionBase and
     * ModalActionChannel allow exhaustive matches, while ModalActionHidden and ModalActionShown
     * remain open to subclasses.
     */
    abstract class ModalAction : Action {
        sealed class ModalActionBase : ModalAction() {
            object ModalActionFirst : ModalActionBase()
            object ModalActionSecond : ModalActionBase()
        }

        sealed class ModalActionChannel : ModalAction() {
            object ChannelHeader : ModalActionChannel()
            object ChannelMenu : ModalActionChannel()
        }

        abstract class ModalActionHidden : ModalAction() {
            object ModalActionHiddenItem : ModalActionHidden()
        }

        abstract class ModalActionShown : ModalAction() {
            object ModalActionShownItem : ModalActionShown()
        }
    }

    abstract class RouteAction : Action {
        object RouteKind1 : RouteAction()
        object RouteKind2 : RouteAction()
        object RouteKind3 : RouteAction()
        object RouteKind4 : RouteAction()
        object ScheduleTab : RouteAction()
        object MapTab : RouteAction()
        object NewsTab : RouteAction()
        object ProfileTab : RouteAction()
    }

    /**
     * LinkOrigin is an Action in its own right and also the type of the optional origin field in
     * Uri and Url below. Each of its objects can therefore appear either alone or inside those
     * payloads.
     */
    abstract class LinkOrigin : Action {
        object LinkOriginKind1 : LinkOrigin()
        object LinkOriginKind2 : LinkOrigin()
        object LinkOriginKind3 : LinkOrigin()
        object LinkOriginKind4 : LinkOrigin()
        object LinkOriginKind5 : LinkOrigin()
        object LinkOriginKind6 : LinkOrigin()
        object LinkOriginKind7 : LinkOrigin()
        object LinkOriginKind8 : LinkOrigin()
        object LinkOriginKind9 : LinkOrigin()
    }

    /**
     * An empty sub-interface: a type implementing it becomes an Action with no extra members, and
     * `is ActionMarker` tests only for this tag.
     */
    interface ActionMarker : Action

    /**
     * Open to subclasses like most families here. Every member except ItemKind09 is a singleton
     * object, so checking one with == or with `is` gives the same answer.
     */
    abstract class ItemAction : Action {
        object ItemKind01 : ItemAction()
        object ItemKind02 : ItemAction()
        object ItemKind03 : ItemAction()
        object ItemKind04 : ItemAction()
        object ItemKind05 : ItemAction()
        object ItemKind06 : ItemAction()
        object ItemKind07 : ItemAction()
        object ItemKind08 : ItemAction()
        /**
         * A class, not an object, so each ItemKind09() call creates a new instance. Because it is
         * not a data class, two instances are unequal under ==, so match it with `is ItemKind09`
         * rather than by equality.
         */
        class ItemKind09 : ItemAction()
        object ItemKind10 : ItemAction()
        object ItemKind11 : ItemAction()
        object ItemKind12 : ItemAction()
        object ItemKind13 : ItemAction()
        object ItemKind14 : ItemAction()
        object ItemKind15 : ItemAction()
        object ItemKind16 : ItemAction()
        object ItemKind17 : ItemAction()
        object ItemKind18 : ItemAction()
        object ItemKind19 : ItemAction()
        object ItemKind20 : ItemAction()
        object ItemKind21 : ItemAction()
        object ItemKind22 : ItemAction()
        object ItemKind23 : ItemAction()
        object ItemKind24 : ItemAction()
        object ItemKind25 : ItemAction()
        object ItemKind26 : ItemAction()
        object ItemKind27 : ItemAction()
        object ItemKind28 : ItemAction()
        object ItemKind29 : ItemAction()
        object ItemKind30 : ItemAction()
        object ItemKind31 : ItemAction()
        object ItemKind32 : ItemAction()
        object ItemKind33 : ItemAction()
        object ItemKind34 : ItemAction()
        object ItemKind35 : ItemAction()
        object ItemKind36 : ItemAction()
        object ItemKind37 : ItemAction()
        object ItemKind38 : ItemAction()
        object ItemKind39 : ItemAction()
        object ItemKind40 : ItemAction()
        object ItemKind41 : ItemAction()
        object ItemKind42 : ItemAction()
        object ItemKind43 : ItemAction()
        // The analytics names of item actions (app.analytics.FirebaseEventTracker)
        object LogInToApp : ItemAction()
        object LogOutOfApp : ItemAction()
        object FilterPostsByTag : ItemAction()
        object ToggleChannelSubscription : ItemAction()
        object ToggleChannelNotifications : ItemAction()
        object OpenDialler : ItemAction()
        object OpenEmailClient : ItemAction()
        object OpenUrl : ItemAction()
        object OpenAppStoreAppPage : ItemAction()
        object OpenSecurityScene : ItemAction()
        object OpenNotificationPreferencesScene : ItemAction()
        object OpenFeedbackScene : ItemAction()
        object OpenReportABugForm : ItemAction()
        object Share : ItemAction()
        object OpenTimetableEventDetailsScene : ItemAction()
        object OpenPostDetailsScene : ItemAction()
        object OpenTagPostsScene : ItemAction()
        object OpenChannelPostsScene : ItemAction()
        object OpenSubscribedChannelsScene : ItemAction()
        object OpenNotSubscribedChannelsScene : ItemAction()
        object OpenStudentAdminForms : ItemAction()
        object AddEventToCalendar : ItemAction()
        object RemoveEventFromCalendar : ItemAction()
        object OpenUserFeedbackDetailsScene : ItemAction()
        object OpenAcademicResultScene : ItemAction()
        object OpenAccountDetailsScene : ItemAction()
        object OpenZenveDexScene : ItemAction()
        object StopCalendarSync : ItemAction()
        object CalendarSyncOn : ItemAction()
        object CalendarSyncOff : ItemAction()
        object OpenHelpCalendarSyncScene : ItemAction()
        object CancelCalendarSyncAuthorisation : ItemAction()
        object OpenLoginScene : ItemAction()
        object OpenFinalAssessmentScene : ItemAction()
        object OpenAnnouncementsListScene : ItemAction()
        object OpenAnnouncementDetailScene : ItemAction()
        object DismissAnnouncement : ItemAction()
        object SelectPronounsSave : ItemAction()
        object ToyAvatarSave : ItemAction()
        object CopyToClipboard : ItemAction()
        object PickPaymentMethod : ItemAction()
        object PayPressed : ItemAction()
        object ClearTopUpError : ItemAction()
        object AppBar : ItemAction()
        object ChannelNotifications : ItemAction()
        object ChannelSubscription : ItemAction()
        object Click : ItemAction()
        object CopyText : ItemAction()
        object DismissSmartCard : ItemAction()
        object EventItemClick : ItemAction()
        object EventSelected : ItemAction()
        object ExamTimetableMessageClick : ItemAction()
        object ExamTimetableSelected : ItemAction()
        object LINK : ItemAction()
        object OpenEncumbranceCheckWebsite : ItemAction()
        object OpenLink : ItemAction()
        object OpenWebExpandedUrl : ItemAction()
        object QuestionClick : ItemAction()
        object ReportIncident : ItemAction()
        object SelectPaymentMethod : ItemAction()
        object ShareAppClick : ItemAction()
        object SignOut : ItemAction()
        object SubmitTopUp : ItemAction()
        object WidgetOpen : ItemAction()
    }

    /**
     * As a data class, two values with the same flag are equal and hash alike, e.g.
     * ToggleState(true) == ToggleState(true) is true.
     */
    data class ToggleState(val isOn: Boolean) : Action
    /**
     * Pairs a java.net.URI with its link type and an optional origin; a null uriOrigin means none
     * was supplied, so readers must handle null. Equality compares all three fields, with
     * URI.equals deciding the first.
     */
    data class Uri(
        val uri: URI,
        val uriType: Link.LinkType,
        val uriOrigin: LinkOrigin?
    ) : Action
    /**
     * Same shape as Uri but holds a java.net.URL. The generated equals and hashCode call
     * URL.equals and URL.hashCode, which may resolve the host name, so comparing or hashing
     * instances can wait on a network lookup.
     */
    data class Url(
        val url: URL,
        val urlType: Link.LinkType,
        val urlOrigin: LinkOrigin?
    ) : Action
    /**
     * The number is stored as given, with no format or emptiness check here, so an empty string is
     * accepted.
     */
    data class PhoneNumber(
        val phoneNo : String
    ): Action
    /**
     * email is a var, so it can change after construction. The generated hashCode follows the
     * current value, so an instance changed while held in a HashSet or used as a HashMap key can
     * no longer be found there.
     */
    data class EmailAddress(
        var email : String
    ): Action

    /**
     * The three counts are stored independently, and nothing checks that dateDifferenceDays equals
     * selectedDateEpochDays minus currentDateEpochDays. For example, current 19000 and selected
     * 19005 carry a difference of 5 only if the caller passes 5.
     */
    data class DatePickerAnalyticsParam(
        val currentDateEpochDays : Long,
        val selectedDateEpochDays : Long,
        val dateDifferenceDays : Long
    ): Action

    /**
     * Width and height are plain Ints with no range check, so zero or negative sizes pass through
     * unchanged.
     */
    data class WidgetSize (
        val width : Int,
        val height: Int,
    ): Action
    /**
     * Carries only the id string, so two instances with the same id are equal.
     */
    data class Announcement(
        val id: String
    ) : Action
    /**
     * The free-form what string is the only payload and the only field equality compares.
     */
    data class Cancel(
        val what: String
    ) : Action
}
