/*
 * Holds an outcome as Success with data or Failure with a throwable; because T is covariant, a
 * Failure fits any ResponseState<T>.
 */
package lv.tele2.app.entities

sealed class ResponseState<out T> {
    data class Success<out T>(val data: T): ResponseState<T>()
    data class Failure<out Nothing>(val throwable: Throwable): ResponseState<Nothing>()
}
