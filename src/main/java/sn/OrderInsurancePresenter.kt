/*
 * Validates the email and runs the insurance order request for OrderInsuranceView. Validation is
 * synchronous; the order runs as an Rx call on the injected schedulers, and its result goes back
 * to the view. The lateinit view must be set through attachView before any other call.
 */
package sn

import app.insurance.InvoiceUseCase
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import app.validation.EmailValidator
import app.rx.AppSchedulers

class OrderInsurancePresenter @Inject constructor(
        errorHandler: ErrorMessageMapper,
        private val schedulers: AppSchedulers,
        private val orderInsuranceUseCase: InvoiceUseCase,
        private val emailValidator: EmailValidator
) : ValueHolder<OrderInsuranceView>(errorHandler) {

    private lateinit var view: OrderInsuranceView

    fun validateAndSubmitEmail(email: String, emptyError: String, invalidError: String) {
        // The empty check comes first, so "" gets emptyError, while a non-empty text that fails
        // matches2 gets invalidError.
        when {
            email.isEmpty() -> {
                view.showError(emptyError)
            }
            !emailValidator.matches2(email) -> {
                view.showError(invalidError)
            }
            else -> {
                view.onEmailValid()
            }
        }
    }

    override fun attachView(view: OrderInsuranceView) {
        this.view = view
    }

    override fun detachView() {
        // Disposing the subscriptions cancels any pending order; the view reference stays
        // assigned.
        disposables.clear()
    }

    /**
     * Calls onShow at once and again on subscription. Success calls onHide and then showSuccess. A
     * failure goes to the base view's two-argument showError with the throwable and its message.
     */
    fun orderInsurance(priceId: String, email: String) {
        view.onShow()

        disposables.add(orderInsuranceUseCase.createInvoice(priceId, email)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    view.onShow()
                }
                .subscribe({
                    view.onHide()
                    view.showSuccess()
                }, {
                    view.showError(it, it.message)
                }))
    }

}
