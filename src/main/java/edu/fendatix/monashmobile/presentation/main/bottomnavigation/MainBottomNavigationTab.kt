package edu.fendatix.monashmobile.presentation.main.bottomnavigation

import edu.fendatix.monashmobile.presentation.common.bottomnavigation.BottomNavigationTab

/**
 * The identifiers for the main tabs.
 */
enum class MainBottomNavigationTab : BottomNavigationTab {
    /**
     * Reordering these constants changes their ordinals and their natural ordering.
     */
    NEWS_TAB,
    TIMETABLE_TAB,
    MAP_TAB,
    PROFILE_TAB
}
