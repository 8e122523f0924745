/*
 * Gets and deletes the Firebase Cloud Messaging registration token by wrapping each Firebase Task
 * in an RxJava Single or Completable, with results delivered on the caller's scheduler.
 */
package app.fcm

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import tasks.TaskToSingle
import tasks.TaskToCompletable

class FcmTokenInteractor() {

    /**
     * Looked up through getInstance on every access instead of being held in a field.
     */
    private val messaging: FirebaseMessaging
        get() = FirebaseMessaging.getInstance()

    fun fetchToken(scheduler: Scheduler): Single<String> {
        val task = messaging.token
        return Single.create(TaskToSingle(task)).observeOn(scheduler)
    }

    fun deleteToken(scheduler: Scheduler): Completable {
        val task = messaging.deleteToken()
        return Completable.create(TaskToCompletable(task)).observeOn(scheduler)
    }
}
