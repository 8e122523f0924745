/*
 * Sealed base for drawer entries; AppDrawerMenuRoot chooses how to draw each one by its subtype.
 */
package lv.tele2.app.ui.widget.drawer

sealed class DrawerMenuItem
