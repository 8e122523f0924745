/*
 * Sealed wrapper telling a present value apart from an empty result.
 */
package lv.tele2.app.entities

sealed class OptionalResult<T> {
    data class Value<T>(val data: T) : OptionalResult<T>()
    class Empty<T> : OptionalResult<T>()
}
