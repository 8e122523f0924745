/*
 * Wraps one DrawerCategory as a DrawerMenuItem, and equality compares only that category.
 */
package lv.tele2.app.ui.widget.drawer

data class DrawerMenuItemHeader(
    val category: DrawerCategory
) : DrawerMenuItem()
