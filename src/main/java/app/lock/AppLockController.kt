/*
 * Decides whether to lock on return by persisting the detach time and comparing it with the time
 * of reattachment. A stored value of -1 means no detach is pending. Locking is delegated to an
 * optional communicator.
 */
package app.lock

import app.prefs2.AppPreferences
import java.util.Date
import java.util.concurrent.TimeUnit

class AppLockController(private val appSharedPrefs: AppPreferences) {

    private var communicator: AppLockCommunicator? = null

    fun setCommunicator(appLockerCommunicator: AppLockCommunicator) {
        communicator = appLockerCommunicator
    }

    fun hasCommunicator() = communicator != null

    fun clearCommunicator() {
        communicator = null
    }

    // The app locks once it has been detached for more than 30 seconds
    fun isLockRequired(currentTime: Long, savedDetachTime: Long, lockEnabled: Boolean): Boolean {
        // toSeconds truncates, so 30,999 ms counts as 30 s and does not lock, while 31,000 ms
        // does.
        val diffTime = TimeUnit.MILLISECONDS.toSeconds(currentTime - savedDetachTime)
        return lockEnabled && savedDetachTime != -1L && diffTime > 30
    }

    fun clearDetachTime() {
        saveDetachTime(-1)
    }

    fun saveDetachTime(detachTime: Long) {
        appSharedPrefs.detachTime = detachTime
    }

    fun onDetach(lockEnabled: Boolean) {
        val savedDetachTime = appSharedPrefs.detachTime
        val now = Date()
        // When a lock is already due, the older detach time is kept so the next onAttach still
        // locks.
        if (!isLockRequired(now.time, savedDetachTime, lockEnabled)) {
            saveDetachTime(Date().time)
        }
    }

    fun onAttach(lockEnabled: Boolean) {
        val savedDetachTime = appSharedPrefs.detachTime

        val now = Date()

        if (isLockRequired(now.time, savedDetachTime, lockEnabled)) {
            communicator?.lockApp()
        } else {
            clearDetachTime()
        }
    }

    companion object
}
