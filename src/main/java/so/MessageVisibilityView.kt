package so

/**
 * A screen or widget that shows a badge while there are unread support messages.
 */
interface MessageVisibilityView {
    fun setNewMessageVisibility(visible: Boolean)
}
