/*
 * State that loads a URL, optionally forcing the fixed agent string.
 */
package app.externalauth

data class ESignatureStateLoadUrl(val url: String, val setWebFlowAgent: Boolean = false) : ESignatureState()
