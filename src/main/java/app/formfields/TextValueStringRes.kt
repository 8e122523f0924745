/*
 * Wraps a string resource id, which is kept private and read through getValueRes when resolved.
 */
package app.formfields

import androidx.annotation.StringRes
import java.io.Serializable

data class TextValueStringRes(@StringRes private val value: Int) : TextValue(), Serializable {
    @StringRes
    fun getValueRes() = value
}
