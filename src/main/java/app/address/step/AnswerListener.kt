/*
 * Callbacks reporting that a step's file answer was set or cleared, keyed by step id.
 */
package app.address.step

interface AnswerListener {

    fun onAnswerChanged(stepId: String, answer: FileAttachment)

    fun onAnswerCleared(stepId: String)

}
