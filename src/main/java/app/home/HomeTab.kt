package app.home

import com.npdconcept.android.tele2.postpaid.R

/**
 * The bottom-navigation tabs of the home screen, in menu order: position is the tab's place in
 * the pager and menu, menuId its bottom-navigation item.
 */
enum class HomeTab(val position: Int, val menuId: Int) : HomePage {
    OVERVIEW(0, R.id.action_overview),
    INVOICE(1, R.id.action_invoices),
    MARKETING(2, R.id.action_discounts),
    STORE(3, R.id.action_store),
    SERVICES(4, R.id.action_services);

    companion object {
        /** An unknown position gives OVERVIEW. */
        @JvmStatic
        fun fromPosition(position: Int): HomeTab = values().firstOrNull { it.position == position } ?: OVERVIEW

        /** An unknown menu item gives OVERVIEW. */
        @JvmStatic
        fun fromMenuId(menuId: Int): HomeTab = values().firstOrNull { it.menuId == menuId } ?: OVERVIEW
    }
}
