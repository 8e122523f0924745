/*
 * Holds the address repository, schedulers and error mapper. It also declares LiveData holders for
 * street, house and flat suggestions, for submit and validation state, and a disposable container.
 * It is created through AddressStepViewModelFactory.
 */
package app.address.step

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.address.AddressSuggestion
import app.rx.AppSchedulers
import app.language.ErrorMessageMapper
import app.repository.AddressRepository
import disposables.CompositeDisposable

class AddressStepViewModel(
    private val addressRepository: AddressRepository,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper
) : ViewModel() {

    private val streets = MutableLiveData<List<AddressSuggestion>>()
    private val houses = MutableLiveData<List<AddressSuggestion>>()
    private val flats = MutableLiveData<List<AddressSuggestion>>()

    /**
     * Typed as Any, so these carry no specific payload type.
     */
    private val submitState = MutableLiveData<Any>()
    private val validationState = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()
}
