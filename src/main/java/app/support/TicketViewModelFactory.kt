/*
 * Creates TicketCategoriesViewModel from the injected dependencies for a ViewModelProvider,
 * leaving loadOnInit at its default so loading starts at once. Any other requested class throws
 * IllegalArgumentException.
 */
package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import support.SupportTicketsModel

class TicketViewModelFactory(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == TicketCategoriesViewModel::class.java) {
            // The class check above guarantees that T is TicketCategoriesViewModel, so this cast
            // cannot fail.
            @Suppress("UNCHECKED_CAST")
            return TicketCategoriesViewModel(useCase, schedulers, errorHandler) as T
        }
        throw IllegalArgumentException()
    }
}
