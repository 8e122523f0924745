/*
 * Builds AddressStepViewModel from the three dependencies it receives when a ViewModelProvider
 * asks for that class. Any other requested class throws IllegalArgumentException.
 */
package app.address.step

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.repository.AddressRepository
import app.rx.AppSchedulers

class AddressStepViewModelFactory(
    private val addressRepository: AddressRepository,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModelProvider.Factory {
    /**
     * The cast is sound because this branch is taken only when modelClass is AddressStepViewModel,
     * so T is that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        AddressStepViewModel::class.java -> AddressStepViewModel(
            addressRepository,
            schedulers,
            errorHandler
        ) as T
        else -> throw IllegalArgumentException()
    }
}
