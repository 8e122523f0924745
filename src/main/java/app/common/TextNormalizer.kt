package app.common

interface TextNormalizer {
    /**
     * The implementations decompose text and strip combining marks, so "é" becomes "e".
     */
    fun normalize2(text1: String): String
}
