/*
 * Drawer entry for a button of the given type; an empty badgeText draws it without a badge.
 */
package lv.tele2.app.ui.widget.drawer

data class DrawerMenuItemButton(
    val type: DrawerButtonType,
    val badgeText: String = ""
) : DrawerMenuItem()
