/*
 * Receives loaded data balances, or an error with its display message.
 */
package app.databalance

interface DataBalanceView {
    fun showDataBalance(viewModel: DataBalanceViewModel)
    fun handleError(throwable: Throwable, message: String): Boolean
}
