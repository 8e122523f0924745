/*
 * Text held either as a literal string or as a string resource id. resolve returns the literal, or
 * looks up the id in the given Resources.
 */
package app.common

import android.content.res.Resources

sealed class ResourceText {
    fun resolve(resources: Resources): String {
        return when (this) {
            is TextValueString -> this.value
            is TextValueStringRes -> resources.getString(this.value)
        }
    }
}
