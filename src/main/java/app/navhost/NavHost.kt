package app.navhost

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the activity's navigation host. */
fun Activity.findNavController(): NavController =
    requireNotNull((this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()) {
        "No navigation host in $this"
    }.navController
