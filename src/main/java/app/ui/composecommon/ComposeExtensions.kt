package app.ui.composecommon

/**
 * Called on the ActionHandler companion, yet each call returns a new ThrottledClickListener.
 */
fun ActionHandler.Companion.createDefault(): ActionHandler {
    return ThrottledClickListener()
}
