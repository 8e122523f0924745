/*
 * Closed set of screen states that the view model emits for rendering.
 */
package app.externalauth

sealed class ESignatureState
