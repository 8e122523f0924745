/*
 * ViewModelProvider factory that passes its support-ticket model, schedulers, attachment factory
 * and error mapper into TicketStepsViewModel. That is the only class it can build.
 */
package app.address.step

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import support.SupportTicketsModel

class StepViewModelFactory(
    private val useCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val attachmentItemFactory: AttachmentItemFactory,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Compares the exact class, so a subclass or any other ViewModel type throws
        // IllegalArgumentException. The unchecked cast holds because the class was just matched.
        when {
            modelClass == TicketStepsViewModel::class.java -> {
                return TicketStepsViewModel(
                    useCase = useCase,
                    schedulers = schedulers,
                    attachmentFactory = attachmentItemFactory,
                    errorHandler = errorHandler
                ) as T
            }
            else -> throw IllegalArgumentException()
        }
    }

}
