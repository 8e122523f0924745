package app.ui.font

import android.graphics.Typeface
import androidx.compose.runtime.State

internal class FontResolveResult(
    resolveResult: State<Any>,
    private val parent: FontResolveResult?
) {
    private val result : State<Any> = resolveResult
    /**
     * Captured once at construction; isResolved compares by identity against this snapshot.
     */
    private val typeface: Any? = resolveResult.value


    /**
     * Throws ClassCastException if the captured value is null or not a Typeface.
     */
    fun getTypeface(): Typeface = typeface as Typeface

    // True when this result or one further up the chain no longer holds the value captured at creation
    fun isResolved(): Boolean {
        return result.value !== typeface || (parent?.isResolved() ?: false)
    }
}
