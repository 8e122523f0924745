/*
 * Adapts a Play services Task producing a String into an RxJava Single, passing the value to
 * onSuccess and the exception to onError, each only while the emitter is not disposed.
 */
package tasks

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.google.android.gms.tasks.Task

class TaskToSingle(private val task: Task<String>) : SingleOnSubscribe<String> {
    
    private fun callSuccess(onValue: (String) -> Unit, value: String) {
        onValue(value)
    }

    private fun callError(emitter: SingleEmitter<String>, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    override fun subscribe(emitter: SingleEmitter<String>) {
        // The disposed check lives in this lambda, so callSuccess merely forwards the value.
        val onValue = { value: String -> if (!emitter.isDisposed) emitter.onSuccess(value) }
        // success listener
        task.addOnSuccessListener { callSuccess(onValue, it) }
        // failure listener
        task.addOnFailureListener { callError(emitter, it) }
    }
    
}
