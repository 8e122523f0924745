/*
 * Builds TicketDetailsViewModel instances for a ViewModelProvider and passes each new instance the
 * same five dependencies the factory was given.
 */
package app.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.address.step.AttachmentItemFactory
import app.invoice.InvoicePdfRepository
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import support.SupportTicketsModel

class TicketDetailsViewModelFactory(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val attachmentFactory: AttachmentItemFactory,
    private val pdfModel: InvoicePdfRepository,
    private val errorHandler: ErrorMessageMapper,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class only, so a subclass or any other ViewModel type falls through to
        // the exception.
        if (modelClass == TicketDetailsViewModel::class.java) {
            val viewModel =
                TicketDetailsViewModel(useCase, schedulers, attachmentFactory, pdfModel, errorHandler)
            // The unchecked cast holds because modelClass equals this class.
            return viewModel as T
        }

        throw IllegalArgumentException()
    }
}
