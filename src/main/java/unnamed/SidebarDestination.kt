package unnamed

import com.kirin.bilitv.R

/**
 * The sidebar's destinations (AppUtils.Sidebar lists every entry, in order, as a
 * SidebarItem): the home sections and search. Each has its label and its icon.
 */
enum class SidebarDestination(@JvmField val labelRes: Int, @JvmField val iconRes: Int) {
    Home(R.string.nav_home, R.drawable.ic_nav_home),
    Search(R.string.nav_search, R.drawable.ic_nav_search),
}
