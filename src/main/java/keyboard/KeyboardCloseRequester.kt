package keyboard

/**
 * Asked by a form to close the soft keyboard (for example when its field loses focus); the host
 * screen decides how.
 */
fun interface KeyboardCloseRequester {
    fun requestClose()
}
