/*
 * Names the two list kinds, each with a display title.
 */
package app.ui.torderia

enum class ListType(val title: String) {
    WHITELIST("Whitelist"),
    BLACKLIST("Blacklist")
}
