/*
 * Contract for turning a string into a normalized form.
 */
package app.common

interface TextNormalizer {
    fun normalize(text: String): String
}
