/*
 * Removes accents with java.text.Normalizer: NFD decomposition, then deletion of combining
 * diacritical marks.
 */
package app.common

import java.text.Normalizer

class LegacyTextNormalizer : TextNormalizer {
    private val diacriticsPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    override fun normalize(text: String): String {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(diacriticsPattern, "")
    }
}
