/*
 * Sealed base, so a when over ViewEffect can be exhaustive.
 */
package app.insurance3

sealed class ViewEffect
