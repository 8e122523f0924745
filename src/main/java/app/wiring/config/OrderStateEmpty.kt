/*
 * Singleton order state that carries no data at all.
 */
package app.wiring.config

object OrderStateEmpty : OrderState()
