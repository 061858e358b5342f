/*
 * Bottom-navigation listener for the main activity that also consumes user-profile emissions. Each
 * emitted profile refreshes the activity's profile icon. Selecting a tab navigates the activity's
 * NavController to the item and reports a tab-selection analytics event for the timetable, map,
 * news and profile items. It then redraws the icon from the presenter's current profile and
 * accepts the selection. The activity's navController must be set before any item is selected.
 */
package app.menu;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

import scene.Action;
import scene.Scene;

import app.user.UserProfile;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.presentation.main.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationMenuSyncListener implements NavigationBarView.OnItemSelectedListener, Consumer {
    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        UserProfile profile = (UserProfile) obj;
        final int defaultState = MainActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(profile, "profile");
        mainActivity.updateProfileIcon(profile);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = this.activity;
        final int defaultState = MainActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        NavController courseResultsDao = mainActivity.navController;
        // navController is a lateinit property of the activity. Selecting an item before it is set
        // throws UninitializedPropertyAccessException.
        if (courseResultsDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // The boolean result of this navigation is not checked; the selection is accepted either
        // way.
        NavigationUI.onNavDestinationSelected(item, courseResultsDao);
        // Any item other than the four tabs maps to null, so no analytics event is sent for it.
        final Action.RouteAction route = (item.getItemId() == R.id.nav_timetable ? Action.RouteAction.ScheduleTab.INSTANCE : item.getItemId() == R.id.nav_map ? Action.RouteAction.MapTab.INSTANCE : item.getItemId() == R.id.nav_news ? Action.RouteAction.NewsTab.INSTANCE : item.getItemId() == R.id.nav_profile ? Action.RouteAction.ProfileTab.INSTANCE : (Action.RouteAction)null);
        if (route != null) {
            mainActivity.createPresenter().trackAnalytics(new Scene.SelectTab(route));
        }
        // Selecting a tab redraws the icon from the current profile. When the user has no profile
        // yet, the icon stays as it is.
        final UserProfile profile = mainActivity.createPresenter().getUser().getProfile();
        if (profile != null) {
            mainActivity.updateProfileIcon(profile);
        }
        // Returning true makes the bar show the tapped item as selected.
        return true;
    }

    public NavigationMenuSyncListener(final MainActivity activity) {
        this.activity = activity;
    }
}
