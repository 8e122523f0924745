package serialization

/**
 * Turns an element into its stored form S and back (used by app.prefs.PrefsStringSet).
 */
interface Serializer<E, S> {
    fun serialize(element: E): S

    fun deserialize(serialized: S): E
}
