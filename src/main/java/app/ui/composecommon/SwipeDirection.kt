/*
 * Names the two horizontal swipe directions: from the start edge toward the end, or the reverse.
 */
package app.ui.composecommon

enum class SwipeDirection {
    StartToEnd,
    EndToStart
}
