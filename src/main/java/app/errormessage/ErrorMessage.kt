/*
 * Common contract for user-facing errors, exposing only the text to display.
 */
package app.errormessage

interface ErrorMessage {
    val message: String
}
