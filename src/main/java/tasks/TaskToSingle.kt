package tasks

import bh.x_2
import bh.z_2
import la.g_2

class TaskToSingle(private val task: g_2<String>) : z_2<String> {
    
    private fun callSuccess(onValue: (String) -> Unit, value: String) {
        onValue(value)
    }

    private fun callError(emitter: x_2<String>, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    /**
     * Every path checks isDisposed first, so a disposed emitter receives neither a value nor an
     * error.
     */
    override fun a(emitter: x_2<String>) {
        val onValue = { value: String -> if (!emitter.isDisposed) emitter.onSuccess(value) }
        // success listener
        task.g { callSuccess(onValue, it) }
        // failure listener
        task.e { callError(emitter, it) }
    }
    
}
