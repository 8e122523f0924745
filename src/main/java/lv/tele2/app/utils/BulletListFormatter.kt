/*
 * Joins the non-empty strings into newline-separated text and attaches one BulletSpan to each
 * line, covering only that line's characters.
 */
package lv.tele2.app.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan

object BulletListFormatter {

    fun buildBulletList(bulletPoints: List<String>, gapWidth: Int): SpannableString {
        val filteredBullets = bulletPoints.filter { it.isNotEmpty() }
        val textBuilder = StringBuilder()
        for ((i, item) in filteredBullets.withIndex()) {
            textBuilder.append(item)
            if (i != filteredBullets.lastIndex) textBuilder.append("\n")
        }
        return SpannableString(textBuilder.toString())
            .apply {
                var startPos = 0
                for (item in filteredBullets) {
                    val itemEnd = startPos + item.length
                    setSpan(
                        BulletSpan(BULLET_RADIUS, gapWidth),
                        startPos, itemEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The +1 skips the newline separator so the next span starts on the next item;
                    // e.g. items "ab" and "c" get spans 0–2 and 3–4.
                    startPos = itemEnd + 1
                }
            }
    }

    private const val BULLET_RADIUS = 20
}
