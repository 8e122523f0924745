/*
 * Drives an address edit form in which a street is picked from search suggestions, then a house
 * and then a flat, with each list loaded from the address repository for the item picked before
 * it. The lists, the current selections and the last applied address live in mutable fields.
 * applyAddress copies a valid AddressData into those fields, and updateEditState compares the
 * current selection with it to choose an EditState. attachView must run before any other call,
 * because view is lateinit and every callback uses it. Every subscription goes into one
 * CompositeDisposable, which detachView clears.
 */
package address.edit

import app.address.AddressSuggestion
import app.address.step.StepAnswerAddress
import app.contact.BtContactInfoRepository
import app.language.ErrorMessageMapper
import app.repository.AddressRepository
import app.rx.AppSchedulers
import io.reactivex.Single
import disposables.CompositeDisposable
import lv.tele2.app.entities.ChangeAddressRequest
import lv.tele2.app.entities.ContactInfo
import lv.tele2.app.entities.address.AddressData
import lv.tele2.app.entities.address.AutocompleteFlatResponse
import lv.tele2.app.entities.address.AutocompleteHouseResponse
import timber.log.Timber

class AddressEditPresenter(
    private val autocompleteRepository: AddressRepository,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val customerInfoModel: BtContactInfoRepository
) : AddressEditContract {

    /**
     * These hold the lists from the last applied address. loadHouses and loadFlats only pass lists
     * to the view and never update these fields, so a selection taken from such a list gives index
     * -1 in buildAddressData.
     */
    private var houses: List<AddressSuggestion> = emptyList()
    private var flats: List<AddressSuggestion> = emptyList()

    /**
     * A null selectedStreet means no valid street. submitChange then refuses to send and only
     * turns on the field error.
     */
    private var selectedHouse: AddressSuggestion? = null
    private var selectedFlat: AddressSuggestion? = null
    private var selectedStreet: AddressSuggestion? = null

    /**
     * Stays null until applyAddress accepts valid data. While it is null, updateEditState does
     * nothing and retry clears the form.
     */
    private var addressData: AddressData? = null

    /**
     * Raw street text, compared with the applied street in updateEditState, so typing alone counts
     * as a change even before a suggestion is picked.
     */
    private var streetInput: String = ""

    private val disposables = CompositeDisposable()
    private lateinit var view: AddressEditView2

    override fun attachView(view: AddressEditView2) {
        this.view = view
    }

    /**
     * Clearing disposes pending requests so their callbacks never reach the view, and the
     * composite stays usable for later calls. The view reference itself is kept.
     */
    override fun detachView() {
        disposables.clear()
    }

    /**
     * Builds data from the current fields, with indexes found by indexOf. For example, a selected
     * house missing from houses gives houseIndex -1. With no street the street is empty and its id
     * is -1, and fullAddress comes from the caller.
     */
    private fun buildAddressData(street: String): AddressData {
        return AddressData(
            houses = houses,
            flats = flats,
            houseIndex = houses.indexOf(selectedHouse),
            flatIndex = flats.indexOf(selectedFlat),
            street = selectedStreet?.title ?: "",
            streetId = selectedStreet?.id ?: -1,
            fullAddress = street
        )
    }

    /**
     * With loadNext false only the street is recorded. The house and flat selections are left as
     * they are.
     */
    override fun onStreetSelected(street: AddressSuggestion, loadNext: Boolean) {
        view.clearFieldErrors()
        selectedStreet = street
        view.setEditState(EditState.EDITING)
        if (loadNext) {
            loadHouses(street.id)
        }
    }

    /**
     * Picking or clearing a house always drops the flat. A null house empties the shown flat list
     * instead of requesting one.
     */
    override fun onHouseSelected(house: AddressSuggestion?, loadNext: Boolean) {
        view.clearFieldErrors()
        view.setEditState(EditState.EDITING)
        selectedHouse = house
        selectedFlat = null
        if (loadNext && house != null) {
            loadFlats(house.id)
        }
        if (house == null) {
            view.showFlatNumbers(emptyList())
        }
    }

    /**
     * Text equal to the chosen street's title keeps the whole selection. With no street selected,
     * only streetInput is updated.
     */
    override fun onStreetTextChanged(input: String) {
        streetInput = input
        if (selectedStreet != null) {
            // Typing over a chosen street invalidates it together with house and flat
            if (input != selectedStreet!!.title) {
                selectedStreet = null
                selectedHouse = null
                selectedFlat = null
                view.clearSuggestions()
                view.setEditState(EditState.EDITING_INVALID_STREET)
            }
        }
    }

    override fun onFlatSelected(flat: AddressSuggestion?) {
        selectedFlat = flat
        view.setEditState(EditState.EDITING)
        view.clearFieldErrors()
    }

    /**
     * For example, after an address is applied with nothing changed, a focused field gives EDITING
     * and an unfocused one gives DONE_EDITING_NOT_CHANGED. Picking another flat gives CHANGED.
     */
    override fun updateEditState(isFocused: Boolean) {
        val data = addressData

        if (data == null) {
            return
        }

        // Leaving the field with no street selected restores the last applied address instead of
        // keeping the unmatched text.
        if (selectedStreet == null && !isFocused) {
            applyAddress(data)
            view.setEditState(EditState.DONE_EDITING_NOT_CHANGED)
            return
        }

        // Compares the current selection with the last applied address
        val hasChanged = selectedStreet?.id != data.streetId ||
            selectedStreet?.title != data.street ||
            streetInput != data.street ||
            selectedHouse?.id != data.house?.id ||
            selectedFlat?.id != data.flat?.id

        // Any change gives CHANGED, whether or not the field is focused.
        view.setEditState(
            when {
                isFocused && !hasChanged -> EditState.EDITING
                !isFocused && !hasChanged -> EditState.DONE_EDITING_NOT_CHANGED
                else -> EditState.CHANGED
            }
        )
    }

    /**
     * The steps run in order: change the address, remove the cache, then refetch the contact. Each
     * step starts only after the previous one emits. Progress is shown on subscribe and hidden in
     * doFinally on both success and error.
     */
    fun submitChange() {
        if (selectedStreet != null) {
            val id = selectedStreet!!.id
            // Missing house or flat is sent as id -1 with an empty value; the post code comes from
            // the house's details, not its title.
            val flatId = selectedFlat?.id ?: -1
            val houseId = selectedHouse?.id ?: -1
            val flatName = selectedFlat?.title ?: ""
            val houseName = selectedHouse?.details ?: ""

            val submit = Single.just(
                ChangeAddressRequest(
                    addressId = id,
                    flatId = flatId,
                    flatNo = flatName,
                    houseId = houseId,
                    postCode = houseName
                )
            ).flatMap { customerInfoModel.changeAddress(it).toSingle { Unit } }
                .flatMap { customerInfoModel.removeFromCache().firstOrError() }
                .flatMap { customerInfoModel.fetchData().firstOrError() }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { view.showProgress() }
                .doFinally { view.hideProgress() }
            // On success the refetched contact's address text becomes fullAddress and the other
            // fields come from the current selection. updateEditState(false) then compares the
            // selection with this freshly applied data.
            disposables.add(submit.subscribe(
                {
                    val address = it.address
                    applyAddress(buildAddressData(address ?: ""))
                    updateEditState(false)
                    view.onSaveSuccess()
                }, { handleError(it) }))
        } else {
            view.setFieldErrorEnabled(true)
        }
    }

    /**
     * Restores the last applied address, or clears the form when none exists, then recomputes the
     * state as if the field had lost focus.
     */
    override fun retry() {
        addressData?.let {
            applyAddress(it)
        } ?: clearState()
        updateEditState(false)
    }

    /**
     * findIndex matches by title, so the contact's house and flat numbers must equal suggestion
     * titles exactly to be selected.
     */
    fun loadContactAddress(contactInfo: ContactInfo) {
        fun findIndex(items: List<AddressSuggestion>, selected: String?): Int {
            return items.indexOfFirst { it.title == selected }
        }

        // A missing street id is sent as -1, and a house number not found in the list gives index
        // -1 and an empty flat list without any request.
        val load = fetchHouses(contactInfo.streetId ?: -1)
            .flatMap { houses ->
                val housesIndex = findIndex(houses, contactInfo.houseNo ?: "")
                // getOrNull turns a missing index into a null id, which fetchFlats answers with an
                // empty list.
                val houseId = houses.getOrNull(housesIndex)?.id
                fetchFlats(houseId).map {
                    val flatIndex = findIndex(it, contactInfo.flatNo)
                    AddressData(
                        houses = houses,
                        flats = it,
                        houseIndex = housesIndex,
                        flatIndex = flatIndex,
                        street = contactInfo.streetName ?: "",
                        streetId = contactInfo.streetId ?: -1,
                        fullAddress = contactInfo.address ?: ""
                    )
                }
            }
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
        disposables.add(load.subscribe(
            {
                // Houses are always fetched and flats only for a found house; only a valid
                // contact address is shown, otherwise the form is cleared.
                if (contactInfo.isAddressValid()) {
                    applyAddress(it)
                } else {
                    clearState()
                }
            },
            { handleError(it) }
        ))
    }

    /**
     * Invalid data only clears the selections and the view. addressData, the lists and streetInput
     * keep their earlier values.
     */
    override fun applyAddress(address: AddressData) {
        if (!address.isValid) {
            clearState()
            return
        }

        addressData = address
        // The street suggestion is rebuilt from the stored id and title. House and flat come from
        // AddressData through its indexes.
        selectedStreet = AddressSuggestion(address.streetId, address.street)
        houses = address.houses
        flats = address.flats
        selectedHouse = address.house
        selectedFlat = address.flat

        // Matching the text to the title keeps updateEditState from reporting a change right after
        // applying.
        streetInput = address.street

        view.setAddressData(address)
        view.setEditState(EditState.DONE_EDITING_NOT_CHANGED)
    }

    /**
     * A null answer clears the form. Houses are always fetched by street id, but flats only when
     * the answer has both a house and a flat; otherwise the flat list is empty.
     */
    override fun applyServiceAddress(answer: StepAnswerAddress?) {
        if (answer == null) {
            clearState()
            return
        }

        val houseSel = answer.house
        val flatSel = answer.flat

        val data = fetchHouses(answer.street.id).flatMap { housesResult ->
            if (flatSel != null && houseSel != null) {
                fetchFlats(houseSel.id).map { flatResults ->
                    Pair(housesResult, flatResults)
                }
            } else {
                Single.just(
                    Pair(housesResult, emptyList<AddressSuggestion>())
                )
            }
        }
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())

        disposables.add(data.subscribe(
            { (houses, flats) ->
                val streetId = answer.street.id
                // Matching is by id. A null selection, or an id absent from the fetched list,
                // gives -1. For example, a house id of 7 not among the houses gives -1.
                val houseIndex = houses.indexOfFirst { houseSel != null && it.id == houseSel.id }
                val flatIndex = flats.indexOfFirst { flatSel != null && it.id == flatSel.id }
                val street = answer.street.title
                val text = answer.displayText
                // The arguments are positional, so their order must follow the AddressData
                // constructor: houses, flats, houseIndex, flatIndex, street, streetId,
                // fullAddress.
                val data = AddressData(houses, flats, houseIndex, flatIndex, street, streetId, text)
                applyAddress(data)
            },
            { handleError(it) }
        ))
    }

    /**
     * Callers apply subscribeOn again. In RxJava the subscribeOn nearest the source decides the
     * thread the request runs on.
     */
    private fun fetchHouses(streetId: Int): Single<List<AddressSuggestion>> {
        return autocompleteRepository.autocompleteHouse(streetId)
            .map(HousesMapper())
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    /**
     * A null id returns an empty list at once, with no request.
     */
    private fun fetchFlats(houseId: Int?): Single<List<AddressSuggestion>> {
        return if (houseId == null) {
            Single.just(emptyList())
        } else {
            autocompleteRepository.autocompleteFlat(houseId)
                .map(FlatsMapper())
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
        }
    }

    /**
     * Results go only to the view. Errors are logged without a message to the user.
     */
    fun loadHouses(streetId: Int?) {
        if (streetId == null) {
            view.showHouseNumbers(emptyList())
            return
        }
        disposables.add(fetchHouses(streetId).subscribe({
            view.showHouseNumbers(it)
        }, { handleError(it, false) }))
    }

    fun loadFlats(houseId: Int?) {
        if (houseId == null) {
            view.showFlatNumbers(emptyList())
            return
        }
        disposables.add(fetchFlats(houseId).subscribe({
            view.showFlatNumbers(it)
        }, { handleError(it, false) }))
    }

    /**
     * The repository result is turned into street suggestions by the factory. Errors are logged
     * only.
     */
    override fun searchAddress(address: String) {
        disposables.add(
            autocompleteRepository.autocompleteAddress(address)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe({
                    view.showStreets(AddressSuggestion.FACTORY.fromAddresses(it))
                }, { handleError(it, false) })
        )
    }

    /**
     * The selections and view state are reset, but addressData is kept, so retry and
     * updateEditState can still bring back the last applied address.
     */
    private fun clearState() {
        view.clearSuggestions()
        view.hideFlatNumbers()
        view.setEditState(EditState.EDITING_INVALID_STREET)
        selectedStreet = null
        selectedHouse = null
        selectedFlat = null
    }

    /**
     * Every error is logged at debug level. A message is shown only when showToast is true, which
     * the autocomplete loaders turn off.
     */
    private fun handleError(ex: Throwable, showToast: Boolean = true) {
        Timber.d(ex)
        if (showToast) {
            view.showError(ex, errorHandler.toErrorMessage(ex).message)
        }
    }

    /**
     * Wraps the factory conversion as a function object so it can be passed straight to
     * Single.map.
     */
    private class HousesMapper :
        (AutocompleteHouseResponse) -> List<AddressSuggestion> {

        override fun invoke(response: AutocompleteHouseResponse): List<AddressSuggestion> {
            return AddressSuggestion.FACTORY.fromHouseResponse(response)
        }
    }

    private class FlatsMapper :
        (AutocompleteFlatResponse) -> List<AddressSuggestion> {

        override fun invoke(response: AutocompleteFlatResponse): List<AddressSuggestion> {
            return AddressSuggestion.FACTORY.fromFlatResponse(response)
        }
    }
}
