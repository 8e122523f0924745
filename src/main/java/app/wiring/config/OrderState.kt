/*
 * Root of the states an order flow can be in.
 */
package app.wiring.config

sealed class OrderState
