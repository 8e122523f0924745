/*
 * Adapts a Play services Task without a result into an RxJava Completable; subscribing attaches
 * listeners that report the outcome to the emitter unless it is disposed.
 */
package tasks

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import com.google.android.gms.tasks.Task

class TaskToCompletable(private val task: Task<Void>) : CompletableOnSubscribe {
    
    private fun onTaskComplete(emitter: CompletableEmitter, result: Task<Void>) {
        // The complete listener also fires for failed tasks, so the exception check leaves those
        // to the failure listener.
        if (!emitter.isDisposed && result.exception == null) {
            // completes the emitter
            emitter.onComplete()
        }
    }

    private fun onTaskFailure(emitter: CompletableEmitter, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    override fun subscribe(emitter: CompletableEmitter) {
        task.apply {
            // complete listener
            addOnCompleteListener { onTaskComplete(emitter, it) }
            // failure listener
            addOnFailureListener { onTaskFailure(emitter, it) }
        }
    }
    
}
