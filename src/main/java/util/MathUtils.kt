/*
 * Folds the first float with any further ones through Math.max or Math.min.
 */
package util

internal object MathUtils : MathBase() {

    fun max (f: Float, vararg other: Float): Float = other.fold(f) { t, f -> Math.max(t, f) }

    fun min(f: Float, vararg other: Float): Float = other.fold(f) { t, f -> Math.min(t, f) }

}
