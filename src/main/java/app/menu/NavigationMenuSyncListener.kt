package app.menu

import android.view.MenuItem
import androidx.navigation.ui.NavigationUI
import app.user.UserProfile
import com.google.android.material.navigation.NavigationBarView
import edu.fendatix.monashmobile.presentation.main.MainActivity
import io.reactivex.rxjava3.functions.Consumer

/** Opens the tab of a selected bottom-navigation item, and shows the user's avatar on the profile item. */
class NavigationMenuSyncListener(private val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener, Consumer<UserProfile> {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, activity.navController)

    override fun accept(profile: UserProfile) = activity.updateProfileIcon(profile)
}
