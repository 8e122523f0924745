/*
 * A Property read without arguments, callable directly or through getter.
 */
package property

interface ReadableProperty<V> : Property<V>, () -> V {
    fun get(): V
    val getter: Getter<V>
    interface Getter<out V> : Accessor, () -> V
}
