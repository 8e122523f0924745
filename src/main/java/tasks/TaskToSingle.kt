package tasks

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import la.g_2

class TaskToSingle(private val task: g_2<String>) : SingleOnSubscribe<String> {
    
    private fun callSuccess(onValue: (String) -> Unit, value: String) {
        onValue(value)
    }

    private fun callError(emitter: SingleEmitter<String>, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    /**
     * Every path checks isDisposed first, so a disposed emitter receives neither a value nor an
     * error.
     */
    override fun a(emitter: SingleEmitter<String>) {
        val onValue = { value: String -> if (!emitter.isDisposed) emitter.onSuccess(value) }
        // success listener
        task.g { callSuccess(onValue, it) }
        // failure listener
        task.e { callError(emitter, it) }
    }
    
}
