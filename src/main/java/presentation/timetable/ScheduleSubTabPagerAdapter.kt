/*
 * Pager adapter with two fixed pages: position 0 builds a new WeeklyScheduleListFragment and
 * position 1 builds a new DueDatesScheduleListFragment. The page fragments are managed through the
 * fragment manager and lifecycle passed in.
 */
package presentation.timetable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import presentation.base.BaseSceneFragment

/**
 * Display the Timetable week and deadlines pages
 */
class ScheduleSubTabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Any other position throws; getItemCount keeps the pager from asking for one.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment: BaseSceneFragment<*> = when (position) {
            0 -> WeeklyScheduleListFragment()
            1 -> DueDatesScheduleListFragment()
            else -> throw IndexOutOfBoundsException("ScheduleSubTabPagerAdapter only supports a total of 2 items.")
        }
        return fragment
    }
}
