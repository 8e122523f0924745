/*
 * Connects the consents view to ConsentsUseCase. Each request subscribes on the subscribe
 * scheduler and delivers on the observe scheduler, with loading shown at subscribe time and hidden
 * at the end. Every view call goes through the nullable value, so nothing reaches a detached view.
 * Each subscription is added to the inherited disposables.
 */
package io

import app.language.ErrorMessageMapper
import lv.tele2.app.entities.enums.ConsentType
import app.mvp.ValueHolder
import app.rx.AppSchedulers
import timber.log.Timber

class DataProtectionPresenter(
    errorHandler: ErrorMessageMapper,
    private val consentsUseCase: ConsentsUseCase,
    private val schedulers: AppSchedulers
) : ValueHolder<DataProtectionView>(
    errorHandler
) {

    fun loadConsents() {
        val disposable = consentsUseCase.getAllConsents()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { value?.showLoading() }
            .doFinally { onLoadFinished() }
            .subscribe({ consents ->
                for (consent in consents) {
                    // The switch is revealed before its state is set. If a type appeared twice,
                    // the last entry's isActive would win.
                    value?.showConsent(consent.consentType)
                    value?.setConsentChecked(consent.consentType, consent.isActive)
                }
            }, {
                // A failed load is only logged, and the view gets no error.
                Timber.d(it)
            })
        disposables.add(disposable)
    }

    fun refreshConsents() {
        loadConsents()
    }

    fun saveConsent(consentType: ConsentType, checked: Boolean) {
        val disposable = consentsUseCase.saveConsent(consentType, checked)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { value?.showLoading() }
            .doFinally { onSaveFinished() }
            .subscribe(this::logSaveSuccess, {
                Timber.w(it)
                // Reverses the toggle. If the user checked a switch and saving failed, it is set
                // back to unchecked.
                value?.setConsentChecked(consentType, !checked)
                value?.showError(it, handler.toErrorMessage(it).message)
            })
        disposables.add(disposable)
    }

    private fun onSaveFinished() {
        value?.hideLoading()
    }

    private fun onLoadFinished() {
        value?.hideLoading()
    }

    private fun logSaveSuccess() {
        Timber.d("consent changed successfully")
    }
}
