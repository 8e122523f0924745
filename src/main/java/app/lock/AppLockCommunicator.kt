/*
 * Callback the lock controller invokes when the app must be locked.
 */
package app.lock

interface AppLockCommunicator {
    fun lockApp()
}
