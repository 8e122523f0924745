/*
 * Normalizes text with ICU by decomposing it to NFD and then deleting combining diacritical marks,
 * so "é" becomes "e".
 */
package app.common

import android.icu.text.Normalizer2

class IcuTextNormalizer : TextNormalizer {
    private val normalizer = Normalizer2.getNFDInstance()
    private val diacriticsPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    override fun normalize(text: String): String {
        return normalizer.normalize(text)
            .replace(diacriticsPattern, "")
    }
}
