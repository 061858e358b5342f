/*
 * Models navigation and display events as a sealed hierarchy in which each subclass packs its
 * constructor arguments, in a fixed order, into the shared items array. Equality, hashing and
 * printing are all derived from the concrete class plus those items. ScreenState objects are both
 * Scenes and Actions, so a screen can sit inside another scene's items. SelectTab and
 * Notification2 are data classes, so Kotlin generates their own equals, hashCode and toString from
 * their constructor properties instead of using the ones written here.
 */
package scene

import app.display.StringOrResource
import java.io.Serializable
import scene.Action.DismissAction
import scene.Action.DismissAction.DismissSheet
import scene.Action.ItemAction
import scene.Action.ListAction
import scene.Action.MenuAction
import scene.Action.NavigationAction
import scene.Action.RouteAction
import scene.Action.ScreenAction
import scene.Action.SheetAction
import scene.Action.WidgetSize

sealed class Scene(val items: Array<out Action>) {
    constructor() : this(emptyArray())

    // Scenes are equal only to scenes of the same subclass carrying equal items.
    override fun equals(other: Any?): Boolean {
        // This when must stay exhaustive over every concrete subclass, so adding a Scene subclass
        // without a branch here stops compilation. The Group.EmptyGroup branch covers Group
        // because Group is sealed.
        val otherItems = when (this) {
            is ScreenState -> (other as? ScreenState)?.items
            is ShowText -> (other as? ShowText)?.items
            is SelectTab -> (other as? SelectTab)?.items
            is ShowList -> (other as? ShowList)?.items
            is Group.EmptyGroup -> (other as? Group.EmptyGroup)?.items
            is Idle -> (other as? Idle)?.items
            is Wrapped -> (other as? Wrapped)?.items
            is Navigate -> (other as? Navigate)?.items
            is Batch -> (other as? Batch)?.items
            is Notification2 -> (other as? Notification2)?.items
            is PushScreen -> (other as? PushScreen)?.items
            is OpenScreen -> (other as? OpenScreen)?.items
            is ReplaceScreen -> (other as? ReplaceScreen)?.items
            is CloseScreen -> (other as? CloseScreen)?.items
            is Failure -> (other as? Failure)?.items
        }
        // Arrays compare by identity, so the items are turned into lists to compare them element
        // by element with each Action's equals. The javaClass check also rejects subclasses that
        // carry equal items.
        return otherItems != null && other?.javaClass == javaClass && otherItems.toList() == items.toList()
    }

    override fun hashCode(): Int {
        // Adds each item's hash onto the class hash. Because a sum ignores order, scenes holding
        // the same items in a different order collide, but equal scenes still always hash alike.
        return items.fold(javaClass.hashCode()) { acc, action ->
            acc + action.hashCode()
        }
    }

    override fun toString(): String {
        // For example, OpenScreen(HomeScreen) prints as "OpenScreen(HomeScreen())", because the
        // nested screen prints its own empty item list.
        return javaClass.simpleName + "(" + items.joinToString() + ")"
    }

    /**
     * Groups carry no items, so any two EmptyGroup instances are equal.
     */
    sealed class Group() : Scene() {
        class EmptyGroup : Group()
    }
    class Idle() : Scene()
    class CloseScreen(scene: ScreenState) : Scene(arrayOf(scene))

    /**
     * Items are stored as the screen, title, message and then the extras spread in order, and code
     * that reads items by position depends on this layout.
     */
    class ShowText(scene: ScreenState, title: ItemAction, message: StringOrResource, vararg extras: Action) : Scene(arrayOf(scene, title, message, *extras))
    /**
     * Uses the same layout as ShowText: the screen, title and message come first, followed by the
     * spread actions.
     */
    class ShowList(scene: ScreenState, title: MenuAction, message: ListAction, vararg actions: Action) : Scene(arrayOf(scene, title, message, *actions))
    /**
     * The dismiss action is always the first item, followed by the screen actions.
     */
    class Navigate(routeAction: DismissAction, vararg rest: ScreenAction) : Scene(arrayOf(routeAction, *rest))
    data class SelectTab(val tab: RouteAction) : Scene(arrayOf(tab))
    /**
     * Each screen object has an empty items array and its own class, so under Scene.equals a
     * screen equals only itself.
     */
    sealed class ScreenState : Scene(), Action, Serializable {
        object SettingsScreen : ScreenState()
        object SearchScreen : ScreenState()
        object ProfileScreen : ScreenState()
        object ProfileEditScreen : ScreenState()
        object HomeScreen : ScreenState()
        object ChatScreen : ScreenState()
        object ZoomScreen : ScreenState()
        object UploadScreen : ScreenState()
        object ErrorDialogScreen : ScreenState()
        object TourScreen : ScreenState()
        object HelpScreen : ScreenState()
        object InboxScreen : ScreenState()
        object ReportScreen : ScreenState()
        object CartScreen : ScreenState()
        object SyncScreen : ScreenState()
        object DetailScreen : ScreenState()
        object PlayerScreen : ScreenState()
        object FeedScreen : ScreenState()
        object TimelineScreen : ScreenState()
        object StatsScreen : ScreenState()
        object PermissionScreen : ScreenState()
        object ShareScreen : ScreenState()
        object FilterScreen : ScreenState()
        object OfflineScreen : ScreenState()
        object ErrorScreen : ScreenState()
        object FormScreen : ScreenState()
        object MapScreen : ScreenState()
        object TrashScreen : ScreenState()
        object RankScreen : ScreenState()
        object WalletScreen : ScreenState()
        object LoginScreen : ScreenState()
        object ReaderScreen : ScreenState()
        object CheckoutScreen : ScreenState()
        object AboutScreen : ScreenState()
        object WelcomeScreen : ScreenState()
        object SplashScreen : ScreenState()
        object ReviewScreen : ScreenState()
        object TagScreen : ScreenState()
        object ListScreen : ScreenState()
        object CameraScreen : ScreenState()
        object NotesScreen : ScreenState()
        object GalleryScreen : ScreenState()
        object LanguageScreen : ScreenState()
        object LockScreen : ScreenState()
        // The screens analytics names (app.addScreenNameToBundle)
        object Splash : ScreenState()
        object LoginAndTerms : ScreenState()
        object Greeting : ScreenState()
        object PushPermission : ScreenState()
        object ForceUpgrade : ScreenState()
        object UnderMaintenance : ScreenState()
        object UnderFlexibleMaintenance : ScreenState()
        object BetaDisclaimer : ScreenState()
        object InitialLoad : ScreenState()
        object Security : ScreenState()
        object NotificationPreferences : ScreenState()
        object Feed : ScreenState()
        object PostDetails : ScreenState()
        object TagPosts : ScreenState()
        object ChannelPosts : ScreenState()
        object SubscribedChannels : ScreenState()
        object NotSubscribedChannels : ScreenState()
        object ProfileAndSettings : ScreenState()
        object AnnouncementsList : ScreenState()
        object AnnouncementDetail : ScreenState()
        object ToyAvatar : ScreenState()
        object TermsAndConditions : ScreenState()
        object MPass : ScreenState()
        object TaldaNor : ScreenState()
        object Schedule : ScreenState()
        object AllEvents : ScreenState()
        object DueEvents : ScreenState()
        object FinalAssessment : ScreenState()
        object MapStandalone : ScreenState()
        object MapDetail : ScreenState()
        object TimetableEventDetails : ScreenState()
        object StudentAdminFormLinks : ScreenState()
        object UserFeedbackDetails : ScreenState()
        object UserFeedback : ScreenState()
        object AcademicResult : ScreenState()
        object AccountDetails : ScreenState()
        object SelectPronoun : ScreenState()
        object ZenveDex : ScreenState()
        object HelpCalendarSync : ScreenState()
        object CampusSafeWidget : ScreenState()
        object TimetableWidget : ScreenState()
        object TimetableWidgetConfiguration : ScreenState()
        object MPassFailureStatusDetails : ScreenState()
        object MPassUnknownStatusDetails : ScreenState()
    }

    /**
     * DismissSheet is always placed ahead of the given sheet actions, so Batch() with no arguments
     * still holds one item.
     */
    class Batch(vararg dismissAction: SheetAction) : Scene(arrayOf(DismissSheet, *dismissAction))
    class Wrapped(navigation: NavigationAction) : Scene(arrayOf(navigation))
    /**
     * Passes no items to Scene; its generated equality compares ownerId and notifId instead.
     */
    data class Notification2(val ownerId: String, val notifId: String) : Scene()

    /**
     * PushScreen and ReplaceScreen take the same arguments and differ only by class, so the same
     * screen and size wrapped in each are not equal.
     */
    class PushScreen(scene: ScreenState, size: WidgetSize) : Scene(arrayOf(scene, size))

    class ReplaceScreen(scene: ScreenState, size: WidgetSize) : Scene(arrayOf(scene, size))
    class OpenScreen(scene: ScreenState) : Scene(arrayOf(scene))
    /**
     * errorString is kept both as a property and as the second item, after the screen.
     */
    class Failure(scene: ScreenState, val errorString: StringOrResource) : Scene(arrayOf(scene, errorString))

}
