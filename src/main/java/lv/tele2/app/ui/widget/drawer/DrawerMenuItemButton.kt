package lv.tele2.app.ui.widget.drawer

data class DrawerMenuItemButton(
    val type: DrawerMenuItemType,
    val badgeText: String = ""
) : DrawerMenuItem()
