/*
 * Loads a customer's contact details, GDPR consents and matching address suggestions for the
 * contact-change view, and saves edits back. Loading zips the contact data with the consents, then
 * looks up houses for the street and flats for the matched house, and passes everything to the
 * view in one step. Saving runs the address, email, phone and both consent updates at once. The
 * view is hidden when each chain subscribes and shown again in doFinally, and each subscription is
 * added to disposables.
 */
package app.ui.contactinformation

import app.account.AccountStore
import app.address.AddressSuggestion
import io.reactivex.Completable
import io.reactivex.Single
import io.ConsentsUseCase
import app.contact.BtContactInfoRepository
import java.security.InvalidParameterException
import app.language.ErrorMessageMapper
import lv.tele2.app.entities.ChangeAddressRequest
import lv.tele2.app.entities.address.AddressData
import lv.tele2.app.entities.address.AutocompleteFlatResponse
import lv.tele2.app.entities.address.AutocompleteHouseResponse
import lv.tele2.app.entities.enums.ConsentType
import app.account.model.ContactInformationModel
import app.mvp.ValueHolder
import app.repository.AddressRepository
import app.rx.AppSchedulers
import timber.log.Timber

class ContactInformationPresenter(
    errorHandler: ErrorMessageMapper,
    private val accountHelper: AccountStore,
    private val contactInformationModel: ContactInformationModel,
    private val customerInfoModel: BtContactInfoRepository,
    private val consentsUseCase: ConsentsUseCase,
    private val autocompleteRepository: AddressRepository,
    private val schedulers: AppSchedulers,
) : ValueHolder<ContactChangeView>(errorHandler) {

    /**
     * Set only after a successful load, so a failed load is retried by the next loadIfNeeded call;
     * a call made while a load is still running starts a second one.
     */
    private var dataLoaded = false

    fun loadIfNeeded() {
        if (!dataLoaded) {
            loadContactInfo()
        }
    }

    private fun loadContactInfo() {
        // zip waits for both sources; firstOrError takes only the first emission of fetchData and
        // fails if it completes empty. An error in either source goes straight to the error
        // callback.
        val disposable = Single.zip(
            contactInformationModel.fetchData().firstOrError(),
            consentsUseCase.getGdprConsents(),
            ContactsConsentsCombiner
        )
            .flatMap { pair ->
                fillAddressData(pair.first)
                    .map(
                        ContactTripleMapper(
                            pair.first,
                            pair.second
                        )
                    )
            }
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { value?.onHide() }
            .doFinally { onLoadFinally() }
            .subscribe({ triple ->
                value?.showContactInfo(triple.first)

                // The list holds the consents not given yet (getGdprConsents keeps the inactive
                // ones); other fields of the entry are not checked.
                val isLocationConsentMissing = triple.second
                    .any { it.consentType == ConsentType.LOCATION_DATA }

                val isPersonalDataConsentMissing = triple.second
                    .any { it.consentType == ConsentType.USE_PERSONAL_DATA }

                // A checkbox is shown only when its consent is missing, and then starts unchecked;
                // a given consent is hidden and marked checked. E.g. a list with only
                // LOCATION_DATA gives location visible and unchecked, personal data hidden and
                // checked.
                value?.setLocationConsent(isLocationConsentMissing, !isLocationConsentMissing)

                value?.setPersonalDataConsent(isPersonalDataConsentMissing, !isPersonalDataConsentMissing)

                value?.showAddress(triple.third)

                dataLoaded = true
            },
                {
                    Timber.d(it)
                    value?.onShow()
                    value?.showError(it, handler.toErrorMessage(it).message)
                })
        disposables.add(disposable)
    }

    private fun onLoadFinally() {
        value?.onShow()
    }

    /**
     * Takes null when the current house was not found in the house list, and then gives an empty
     * list without any request.
     */
    private fun getAutocompleteFlats(houseId: Int?): Single<AutocompleteFlatResponse> {
        if (houseId == null) return Single.just(AutocompleteFlatResponse(emptyList()))
        return autocompleteRepository.autocompleteFlat(houseId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    private fun getAutocompleteHouses(streetId: Int): Single<AutocompleteHouseResponse> {
        return autocompleteRepository.autocompleteHouse(streetId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    // Finds the positions of the current house and flat in the autocomplete lists
    private fun fillAddressData(contactInfo: CurrentContactInfo): Single<AddressData> {

        // The flat lookup needs the house id, so houses are fetched first and flats only
        // afterwards.
        return getAutocompleteHouses(contactInfo.streetId)
            .flatMap { housesResponse ->

                val index = housesResponse.houses.indexOfFirst { it.houseNumber == contactInfo.houseNo }
                // indexOfFirst gives -1 when no house number matches, getOrNull(-1) is null, so no
                // flat request is made and -1 travels on as the house index.
                val house = housesResponse.houses.getOrNull(index)

                val houseId = house?.houseId

                getAutocompleteFlats(houseId)
                    .map(
                        FlatAddressMapper(
                            housesResponse,
                            index,
                            contactInfo
                        )
                    )
            }
    }

    private fun handleError(throwable: Throwable) {
        Timber.w(throwable)
        value?.showError(throwable, handler.toErrorMessage(throwable).message)
    }

    fun saveContactInfo(
        phone: String,
        email: String,
        flatId: Int,
        house: AddressSuggestion?,
        street: AddressSuggestion?,
        locationConsent: Boolean,
        personalDataConsent: Boolean
    ) {
        // mergeArray subscribes to all five sources together and completes when all complete; the
        // first error ends the merge and disposes the sources still running. changeEmail and
        // changePhone are called while this array is built, before subscription.
        val disposable = Completable.mergeArray(
            // Save the updated street-house-flat information
            buildSaveAddressRequest(flatId, house, street),

            customerInfoModel.changeEmail(email),

            customerInfoModel.changePhone(phone),

            // Save location data and personal data consents
            consentsUseCase.saveConsent(ConsentType.LOCATION_DATA, locationConsent),
            consentsUseCase.saveConsent(ConsentType.USE_PERSONAL_DATA, personalDataConsent),
        )
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { value?.onHide() }
            .doFinally { onSaveFinally() }
            .subscribe(
                { onSaveCompleted() },
                {
                    // A negative flatId arrives here as InvalidParameterException, so the view
                    // gets the specific message and then the generic error as well.
                    if (it is InvalidParameterException) {
                        value?.showInvalidParameterError()
                    }
                    handleError(it)
                })
        disposables.add(disposable)
    }

    private fun onSaveFinally() {
        value?.onShow()
    }

    private fun onSaveCompleted() {
        value?.onSaveSuccess()
    }

    private fun buildSaveAddressRequest(
        flatId: Int,
        house: AddressSuggestion?,
        street: AddressSuggestion?
    ): Completable {
        // Negative flat ids are rejected before any request is made; zero passes.
        if (flatId < 0) {
            return Completable.error(InvalidParameterException())
        }

        // A null street or house is not rejected but sent as id -1 with an empty title; the house
        // title comes from details, not title.
        val streetId = street?.id ?: -1
        val streetTitle = street?.title ?: ""

        val houseId = house?.id ?: -1
        val houseTitle = house?.details ?: ""

        // Wrapping the request in Single.just means changeAddress is called only when the merge
        // subscribes.
        return Single.just(
            ChangeAddressRequest(
                streetId,
                flatId,
                streetTitle,
                houseId,
                houseTitle
            )
        )
            .flatMapCompletable { customerInfoModel.changeAddress(it) }
    }
}
