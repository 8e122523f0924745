/*
 * Builds TicketListViewModel from the tickets model, schedulers and error mapper given at
 * construction, and throws IllegalArgumentException for any other requested class.
 */
package app.support2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import lv.tele2.app.ui.customersupport.ticketlist.TicketListViewModel
import app.rx.AppSchedulers
import support.SupportTicketsModel

class TicketListViewModelFactory(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != TicketListViewModel::class.java) {
            throw IllegalArgumentException()
        }

        // The unchecked cast holds because modelClass was just checked to be exactly
        // TicketListViewModel.
        return TicketListViewModel(
            useCase,
            schedulers,
            errorHandler
        ) as T
    }
}
