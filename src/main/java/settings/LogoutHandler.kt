package settings

/**
 * Implemented by the activity that hosts the home screen; the drawer's log-out button calls it.
 */
interface LogoutHandler {
    fun logout()
}
