/*
 * Effect emitted after a SIM activation request completes successfully.
 */
package app.simcard.ordersuccess

object Idle : ViewEffect()
