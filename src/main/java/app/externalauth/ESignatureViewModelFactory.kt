/*
 * Builds an ESignatureViewModel from the injected dependencies whenever ViewModelProvider asks for
 * one.
 */
package app.externalauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.prefs2.AppPreferences
import app.rx.AppSchedulers

class ESignatureViewModelFactory(
    private val sharedPrefs: AppPreferences,
    private val errorHandler: ErrorMessageMapper,
    private val loginUseCase: LoginUseCase,
    private val schedulers: AppSchedulers
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass, so the unchecked cast holds only when ESignatureViewModel is requested;
     * any other class fails with a ClassCastException at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ESignatureViewModel(sharedPrefs, errorHandler, loginUseCase, schedulers) as T
    }
}
