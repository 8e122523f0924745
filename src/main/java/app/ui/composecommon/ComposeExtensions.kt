package app.ui.composecommon

/**
 * Called on NoOp, yet each call returns a new ThrottledClickListener.
 */
fun ActionHandler.NoOp.createDefault(): ActionHandler {
    return ThrottledClickListener()
}
