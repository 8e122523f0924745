/*
 * Wraps an Android string resource ID as a ResourceText value.
 */
package app.common

import androidx.annotation.StringRes

data class TextValueStringRes(@StringRes val value: Int) : ResourceText()
