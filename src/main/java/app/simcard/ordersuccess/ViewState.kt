/*
 * UI state holding a loading flag and a SIM code.
 */
package app.simcard.ordersuccess

data class ViewState(
    val isLoading: Boolean = false,
    val simCode: String = ""
)
