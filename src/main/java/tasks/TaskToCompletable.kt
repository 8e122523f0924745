package tasks

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import la.g_2

class TaskToCompletable(private val task: g_2<Void>) : CompletableOnSubscribe {
    
    private fun onTaskComplete(emitter: CompletableEmitter, result: g_2<Void>) {
        if (!emitter.isDisposed) {
            // completes the emitter
            emitter.a()
        }
    }

    private fun onTaskFailure(emitter: CompletableEmitter, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    /**
     * Both handlers check isDisposed first, so a disposed emitter gets neither completion nor an
     * error.
     */
    override fun a(emitter: CompletableEmitter) {
        task.apply {
            // complete listener
            c { onTaskComplete(emitter, it) }
            // failure listener
            e { onTaskFailure(emitter, it) }
        }
    }
    
}
