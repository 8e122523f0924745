/*
 * Text given either as a literal string or as a string resource, resolved to a String with
 * Resources.
 */
package app.formfields

import android.content.res.Resources

sealed class TextValue {
    fun resolve(resources: Resources) = when (this) {
        is TextValueString -> value
        is TextValueStringRes -> resources.getString(getValueRes())
    }
}
