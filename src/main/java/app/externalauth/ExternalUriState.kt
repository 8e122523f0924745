package app.externalauth

import android.net.Uri

/**
 * The e-signature page asks for an app outside (the signing app): open uri with an ACTION_VIEW
 * intent.
 */
data class ExternalUriState(val uri: Uri) : ESignatureState()
