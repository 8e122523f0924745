/*
 * Names three reveal states: the default, and fully revealed toward either the end or the start.
 */
package app.ui.composecommon

enum class RevealMode {
    Default,
    FullyRevealedEnd,
    FullyRevealedStart,
}
