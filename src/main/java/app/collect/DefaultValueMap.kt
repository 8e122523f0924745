/*
 * A mutable map that layers a local LinkedHashMap cache over an optional backing map and creates
 * values on demand for missing keys; it also acts as a delegated property that returns itself.
 * Reads check the cache, then the backing map, then the factory. Puts write only to the cache
 * before calling a subclass hook, while clear and remove also reach the backing map.
 */
package app.collect

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 有默认值的 Map。
 *
 */
abstract class DefaultValueMap<K, V>(
    private val backingMap: MutableMap<K, V>?, private val createDefaultValue: (K) -> V
) : ReadWriteProperty<Any?, Map<K, V>>, MutableMap<K, V> {

    private val cache = LinkedHashMap<K, V>()

    override fun clear() {
        cache.clear()
        backingMap?.clear()
        onClear()
    }

    protected abstract fun onClear()

    override fun containsKey(key: K): Boolean {
        return cache.containsKey(key) || backingMap?.containsKey(key) == true
    }

    override fun containsValue(value: V): Boolean {
        return cache.containsValue(value) || backingMap?.containsValue(value) == true
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = (backingMap?.entries?.plus(cache.entries.toSet()) ?: cache.entries.toSet())
                as MutableSet<MutableMap.MutableEntry<K, V>>

    override fun get(key: K): V? {
        val fromCache = cache[key]
        // containsKey decides rather than the value, so a cached null is returned without
        // consulting the backing map or the factory.
        if (cache.containsKey(key)) {
            return fromCache
        }

        val fromMultiMap = backingMap?.get(key)
        // A null from the backing map counts as absent, so the factory runs.
        if (fromMultiMap != null) {
            cache[key] = fromMultiMap
            return fromMultiMap
        }

        val default = createDefaultValue(key)
        // Non-null defaults go through put so onPut fires, while a null default is cached silently
        // and later reads return null directly.
        if (default != null) {
            put(key, default)
        } else {
            cache[key] = default
        }
        return default
    }

    override val keys: MutableSet<K>
        get() = (backingMap?.keys?.plus(cache.keys) ?: cache.keys) as MutableSet<K>

    override fun isEmpty(): Boolean {
        return cache.isEmpty() && backingMap.isNullOrEmpty()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Map<K, V> {
        return this
    }

    override val values: MutableCollection<V>
        get() = (backingMap?.filterKeys { it !in cache }?.values?.plus(cache.values.toList()) ?: cache.values.toList())
                as MutableCollection<V>

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Map<K, V>) {
        putAll(value)
    }

    override fun put(key: K, value: V): V? {
        val returnValue = cache.put(key, value)
        onPut(key, value)
        return returnValue
    }

    protected abstract fun onPut(key: K, value: V)

    override fun putAll(from: Map<out K, V>) {
        cache.putAll(from)
        onPutAll(from)
    }

    protected abstract fun onPutAll(from: Map<out K, V>)

    override fun remove(key: K): V? {
        val cacheRemove = cache.remove(key)
        // The backing map is touched only when the cache removal yields null, so a key cached with
        // a non-null value stays in the backing map.
        return (cacheRemove ?: backingMap?.remove(key)).also {
            onRemove(key)
        }
    }

    protected abstract fun onRemove(key: K)

    override val size: Int
        get() = cache.size + (backingMap?.count { it.key !in cache } ?: 0)
}
