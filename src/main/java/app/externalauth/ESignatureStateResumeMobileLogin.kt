/*
 * State that sets the stored cookie for a URL, then loads it.
 */
package app.externalauth

data class ESignatureStateResumeMobileLogin(val url: String, val cookie: String) : ESignatureState()
