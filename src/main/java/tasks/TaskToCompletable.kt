package tasks

import bh.c_2
import bh.e_2
import la.g_2

class TaskToCompletable(private val task: g_2<Void>) : e_2 {
    
    private fun onTaskComplete(emitter: c_2, result: g_2<Void>) {
        if (!emitter.isDisposed) {
            // completes the emitter
            emitter.a()
        }
    }

    private fun onTaskFailure(emitter: c_2, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    /**
     * Both handlers check isDisposed first, so a disposed emitter gets neither completion nor an
     * error.
     */
    override fun a(emitter: c_2) {
        task.apply {
            // complete listener
            c { onTaskComplete(emitter, it) }
            // failure listener
            e { onTaskFailure(emitter, it) }
        }
    }
    
}
