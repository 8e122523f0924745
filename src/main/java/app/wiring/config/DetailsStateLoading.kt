/*
 * Singleton details state that carries no data while loading.
 */
package app.wiring.config

object DetailsStateLoading : DetailsState()
