/*
 * Declares a single method, accept, which hands implementers a CompleteListener.
 */
package lorranex

public interface LorraNexListener {
    fun accept(completeListener: CompleteListener)
}
