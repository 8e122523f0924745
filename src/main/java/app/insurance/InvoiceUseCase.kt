package app.insurance

import io.reactivex.Completable

/**
 * Use case for handling invoice-related operations.
 */
class InvoiceUseCase(private val repository: InsuranceRepository) {

    /**
     * Places an order for the given price ID and e-mail with the "Invoice" type.
     */
    fun createInvoice(priceId: String, email: String): Completable {
        // Invoice orders pass an empty third argument.
        return repository.orderInsurance(priceId, email, "", "Invoice")
    }
}
