/*
 * Wraps a literal string, which resolve returns as is without touching Resources.
 */
package app.formfields

import java.io.Serializable

data class TextValueString(val value: String) : TextValue(), Serializable
