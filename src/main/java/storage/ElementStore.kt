package storage

/**
 * A stored collection of elements (used by app.prefs.PrefsStringSet).
 */
interface ElementStore<E> {
    val all: Collection<E>

    fun find(item: E): E?

    fun add(item: E)

    fun addAll(elements: Collection<E>)

    fun delete(item: E)

    fun clear()
}
