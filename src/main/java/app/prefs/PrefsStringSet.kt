/*
 * Stores a collection of elements as one SharedPreferences string set under stringKey, converting
 * each element through the serializer. Every write reads the whole current set, changes it and
 * writes the result back with apply.
 */
package app.prefs

import android.content.SharedPreferences
import serialization.Serializer
import storage.ElementStore

internal class PrefsStringSet<E>(
    private val sharedPreferences: SharedPreferences,
    private val serializer: Serializer<E, String>,
    private val stringKey: String
) : ElementStore<E> {
    override val all: Collection<E>
        get() = sharedPreferences.getStringSet(stringKey, null)?.map(serializer::deserialize) ?: emptyList()

    /**
     * Each stored string is deserialized to compare with item, and the match is deserialized again
     * for the result. Returns null when nothing matches or the key is absent.
     */
    override fun find(item: E): E? {
        return sharedPreferences.getStringSet(stringKey, null)
            ?.find { serializer.deserialize(it) == item }
            ?.run(serializer::deserialize)
    }

    /**
     * Elements whose serialized strings are equal collapse into one entry in the stored set.
     */
    override fun add(item: E) {
        (all + item)
            .map(serializer::serialize)
            .toSet()
            .run { sharedPreferences.edit().putStringSet(stringKey, this).apply() }
    }

    override fun addAll(elements: Collection<E>) {
        (all + elements)
            .map(serializer::serialize)
            .toSet()
            .run { sharedPreferences.edit().putStringSet(stringKey, this).apply() }
    }

    override fun delete(item: E) {
        (all - item)
            .map(serializer::serialize)
            .toSet()
            .run { sharedPreferences.edit().putStringSet(stringKey, this).apply() }
    }

    /**
     * Clears every key in this SharedPreferences file, not only stringKey.
     */
    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
