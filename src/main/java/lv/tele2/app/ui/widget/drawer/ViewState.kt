/*
 * Holds the drawer's menu items and whether delete account shows, and derives the button types and
 * a copy whose support center button carries a badge.
 */
package lv.tele2.app.ui.widget.drawer

data class DrawerViewState(
    val menuItems: List<DrawerMenuItem>,
    val deleteAccountVisible: Boolean
) {
    val buttonTypes: List<DrawerButtonType>
        get() = menuItems.filterIsInstance<DrawerMenuItemButton>().map { it.type }

    fun findSupportCenterButton(): DrawerMenuItemButton? =
        menuItems.firstOrNull { it is DrawerMenuItemButton && it.type == DrawerButtonType.SUPPORT_CENTER }
            as DrawerMenuItemButton?

    fun withSupportCenterBadge(badgeText: String): DrawerViewState {
        val index =
            menuItems.indexOfFirst { it is DrawerMenuItemButton && it.type == DrawerButtonType.SUPPORT_CENTER }

        // With no support center button the same instance comes back unchanged.
        if (index < 0) {
            return this
        }

        val newSupportCenterItem = (menuItems[index] as DrawerMenuItemButton)
            .copy(badgeText = badgeText)

        // Only the item at that index is replaced, in a new list.
        return copy(
            menuItems = menuItems
                .toMutableList()
                .also { it[index] = newSupportCenterItem }
        )
    }
}
