/*
 * Keyed property, callable as a function from key to value.
 */
package property

interface KeyedProperty<T, V> : Property<V>, (T) -> V {
    fun get(key: T): V
    val getter: KeyedGetter<T, V>
    interface KeyedGetter<in T, out V> : Accessor, (T) -> V
}
