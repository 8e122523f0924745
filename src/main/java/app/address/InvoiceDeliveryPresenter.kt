/*
 * Loads and changes how a customer receives invoices: by email, in the app, or by post to a picked
 * address. On attach it fetches the delivery types, the contact profile and the house and flat
 * suggestions for the profile's street together, then sends the built items and the address editor
 * to the view. Each save runs its own request first, then switches the delivery type, then drops
 * and refetches cached data. The view must be attached before any other call, and every
 * subscription goes into one container that detachView clears.
 */
package app.address

import android.content.res.Resources
import app.contact.BtContactInfoRepository
import app.invoice.InvoiceDeliveryTypesRepository
import app.language.ErrorMessageMapper
import app.repository.AddressRepository
import app.rx.AppSchedulers
import app.validation.EmailValidator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import disposables.CompositeDisposable
import io.reactivex.functions.Function3
import lv.tele2.app.entities.ChangeAddressRequest
import lv.tele2.app.entities.ContactInfo
import lv.tele2.app.entities.address.AddressData
import lv.tele2.app.entities.address.AutocompleteFlatResponse
import lv.tele2.app.entities.address.AutocompleteHouseResponse
import timber.log.Timber

class InvoiceDeliveryPresenter(
    private val factory: InvoiceDeliveryItemFactory,
    private val autocompleteRepository: AddressRepository,
    private val profileModel: BtContactInfoRepository,
    private val deliveryModel: InvoiceDeliveryTypesRepository,
    private val resources: Resources,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers,
    private val emailValidator: EmailValidator
) {

    /**
     * Set only by attachView; any earlier call that reaches the view throws because the property
     * is still uninitialized.
     */
    private lateinit var view: InvoiceDeliveryScreen
    /**
     * A choice made by the user; it wins over the server's active item on the next load.
     */
    private var selectedType: InvoiceDeliveryItem? = null

    /**
     * clear() rather than dispose() is used in detachView, so the container stays usable after a
     * later attach.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every error is logged; the mapped message reaches the view only when showMessage is true.
     */
    private fun handleError(e: Throwable, showMessage: Boolean) {
        Timber.e(e)
        if (showMessage) {
            view.showError(e, errorHandler.toErrorMessage(e).message)
        }
    }

    /**
     * The given prerequisite runs first, so a failed email change stops the type switch and goes
     * to handleError.
     */
    private fun saveDeliveryType(
        completable: Completable,
        type: InvoiceDeliveryItem.DeliveryType
    ) {
        // The cache is dropped before fetchData so the refetch asks the server and later reads see
        // the new type.
        val disposable = completable
            .andThen(deliveryModel.changeInvoiceDeliveryType(type.toString()))
            .andThen(Completable.fromObservable(deliveryModel.removeFromCache().flatMap { deliveryModel.fetchData() }))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .subscribe({
                view.hideProgress()
            }) {
                handleError(it, true)
            }

        disposables.add(disposable)
    }

    /**
     * A profile with no street id searches houses with -1; the houses found are then mapped to
     * flats and to AddressData.
     */
    private fun fetchAddress(): Single<AddressData> {
        return Single
            .fromObservable(profileModel.fetchData())
                .flatMap({ profile ->
                    fetchHouses(
                        profile.streetId ?: -1
                    ).flatMap(HouseAddressMapper(profile)::invoke)
                })
    }

    private fun fetchHouses(streetId: Int): Single<AutocompleteHouseResponse> {
        return autocompleteRepository.autocompleteHouse(streetId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    /**
     * A null house id returns an empty flat list at once, with no request.
     */
    private fun fetchFlats(houseId: Int?): Single<AutocompleteFlatResponse> {
        if (houseId == null) return Single.just(AutocompleteFlatResponse(emptyList()))
        return autocompleteRepository.autocompleteFlat(houseId)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }


    /**
     * zip waits for all three sources, and a failure in any one fails the whole load and shows the
     * error.
     */
    private fun loadInitialData() {

        // firstOrError takes only the first emission, so later cache updates do not re-run this
        // load.
        val deliveryTypesObservable = deliveryModel.fetchData().firstOrError()

        val addressObservable: Single<AddressData> = fetchAddress()

        val userInfoObservable = profileModel.fetchData().firstOrError()

        val disposable = Single.zip(deliveryTypesObservable,
            addressObservable,
            userInfoObservable,
            Function3 { deliveryType, addressData, userInfo ->
                Triple(deliveryType, addressData, userInfo)
            })
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribe({ (deliveryType, addressData, userInfo) ->
                val items = deliveryType.map { type -> factory.create(type, userInfo) }
                // If nothing was selected and no item is active, null is passed on to the view.
                val selected = selectedType ?: items.find { it.active }

                view.showDeliveryItems(items)
                view.showItemSelected(selected)

                // A missing invoice email is shown as an empty field.
                view.showAddressEditor(userInfo.invoiceEmail.orEmpty(), addressData)
            }) {
                handleError(it, true)
            }

        disposables.add(disposable)
    }

    /**
     * Each attach starts a fresh load.
     */
    fun attachView(view: InvoiceDeliveryScreen) {
        this.view = view
        loadInitialData()
    }

    /**
     * In-flight loads and saves are cancelled; the view reference is kept.
     */
    fun detachView() {
        disposables.clear()
    }

    /**
     * Rejects the save when no building id is given or the postal type is not the current one. A
     * missing flat or building is sent as id -1 with an empty text, e.g. flat null gives flatId -1
     * and flatNo "".
     */
    fun saveAddressChange(
        buildingId: Int?,
        flat: AddressSuggestion?,
        building: AddressSuggestion?,
        isCurrentType: Boolean
    ) {
        if (buildingId == null || !isCurrentType) {

            view.showInvalidAddress()
            return
        }

        val type = InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE
        val message = getDeliveryTypeLabel(type)

        // The label of the target type is passed to the view before any request starts.
        view.showErrorMessage(message)

        // Order matters: the address is changed before the delivery type, then the profile and
        // delivery caches are refetched, each only after the previous step completes.
        val disposable = Single.just(ChangeAddressRequest(
            addressId = buildingId,
            houseId = building?.id ?: -1,
            postCode = building?.details.orEmpty(),
            flatId = flat?.id ?: -1,
            flatNo = flat?.title.orEmpty()))
            .flatMapCompletable { deliveryModel.changeAddress(it) }
            .andThen(deliveryModel.changeInvoiceDeliveryType(type.toString()))
            .andThen(Completable.fromObservable(profileModel.removeFromCache().flatMap { profileModel.fetchData() }))
            .andThen(Completable.fromObservable(deliveryModel.removeFromCache().flatMap { deliveryModel.fetchData() }))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe({
                view.hideProgress()
            }) {
                handleError(it, true)
            }

        disposables.add(disposable)
    }

    /**
     * The empty check comes first so empty input gets its own message instead of the format error.
     */
    fun validateEmail(
        email: String,
        emptyError: String,
        invalidError: String
    ) {

        if (email.isEmpty()) {
            view.showEmailError(emptyError)
            return
        }

        // Only a matching address reaches the save, where it is stored before the type switches to
        // EMAIL.
        if (!emailValidator.matches2(email)) {
            view.showEmailError(invalidError)
            return
        }

        val type = InvoiceDeliveryItem.DeliveryType.EMAIL
        val message = getDeliveryTypeLabel(type)

        view.showErrorMessage(message)
        saveDeliveryType(deliveryModel.changeInvoiceEmail(email), type)
    }

    /**
     * Nothing has to be saved before switching to APP, so a completed Completable stands in as the
     * prerequisite step.
     */
    fun saveAppDelivery() {

        val type = InvoiceDeliveryItem.DeliveryType.APP
        val message = getDeliveryTypeLabel(type)

        view.showErrorMessage(message)
        saveDeliveryType(Completable.complete(), type)
    }

    fun setSelectedType(type: InvoiceDeliveryItem) {
        selectedType = type
    }

    /**
     * The when covers every enum constant, so adding a delivery type needs a branch here; UNKNOWN
     * gets an empty label.
     */
    fun getDeliveryTypeLabel(type: InvoiceDeliveryItem.DeliveryType): String {
        return when (type) {
            InvoiceDeliveryItem.DeliveryType.EMAIL -> resources.getString(com.npdconcept.android.tele2.postpaid.R.string.analytics_delivery_change_to_email)
            InvoiceDeliveryItem.DeliveryType.APP -> resources.getString(com.npdconcept.android.tele2.postpaid.R.string.analytics_delivery_change_to_selfservice)
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> resources.getString(
                com.npdconcept.android.tele2.postpaid.R.string.analytics_delivery_change_to_postal
            )
            InvoiceDeliveryItem.DeliveryType.UNKNOWN -> {
                ""
            }
        }
    }

    /**
     * Finds the profile's house in the street results and chains the flat lookup for it.
     */
    private inner class HouseAddressMapper(
        private val info: ContactInfo
    ) : Function1<AutocompleteHouseResponse, SingleSource<out AddressData>> {

        override fun invoke(response: AutocompleteHouseResponse): SingleSource<out AddressData> {
            // indexOfFirst gives -1 when no house number matches; getOrNull(-1) is then null, so
            // the flat list is empty without any request and AddressData gets house index -1.
            val houseIndex = response.houses.indexOfFirst {
                // A null house number in the profile is compared as an empty string.
                it.houseNumber == info.houseNo.orEmpty()
            }
            return fetchFlats(response.houses.getOrNull(houseIndex)?.houseId).map(
                FlatAddressMapper(
                    response,
                    houseIndex,
                    info
                )
            )
        }

        /**
         * Finds the profile's flat in the flat results and builds the address data from both
         * lists.
         */
        private inner class FlatAddressMapper(
            private val houses: AutocompleteHouseResponse,
            private val houseIndex: Int,
            private val contactInfo: ContactInfo
        ) : Function1<AutocompleteFlatResponse, AddressData> {

            override fun invoke(response: AutocompleteFlatResponse): AddressData {
                // When the flat is not found, or the list is empty, the index is -1.
                val flatIndex = response.flats.indexOfFirst {
                    it.flatNumber == contactInfo.flatNo
                }
                // Suggestions are built from the full lists, with the matched indexes for
                // preselection; a missing street id becomes -1.
                return AddressData(
                    AddressSuggestion.FACTORY.fromHouseResponse(houses),
                    AddressSuggestion.FACTORY.fromFlatResponse(response),
                    houseIndex,
                    flatIndex,
                    contactInfo.streetName.orEmpty(),
                    contactInfo.streetId ?: -1,
                    contactInfo.address.orEmpty()
                )
            }
        }
    }
}
