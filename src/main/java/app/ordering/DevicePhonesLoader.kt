package app.ordering

import app.account.AccountStore
import app.devicemodels.ResidentDevicesModel
import io.reactivex.Single
import lv.tele2.app.entities.CustomerPhone
import lv.tele2.app.entities.devices.DeviceInfoResponse
import lv.tele2.app.utils.FormatUtils

/**
 * Business Logic of loading devices and converting them to phone numbers that can be ordered.
 **/
class DevicePhonesLoader(
    private val devicesModel: ResidentDevicesModel,
    private val accountHelper: AccountStore
) {
    /** Certain features are not available to businesses, and non-owners */
    fun isDevicesBlocked(): Boolean = !accountHelper.isBusinessCustomer() || accountHelper.isOwner()

    /** If owner, can only see and order devices if has changed MSISDN */
    fun isDevicesAllowed(): Boolean = !accountHelper.isOwner() || accountHelper.isMsisdnChanged()

    /**
     * Business customers who are not owners always get an empty list without touching the devices
     * model.
     */
    fun loadCustomerPhones(forceRefresh: Boolean): Single<List<CustomerPhone>> {
        if (!isDevicesBlocked()) {
            return Single.just(emptyList())
        }

        // Both options are set on the shared model just before fetchData(), so this request's options
        // are in place when it runs.
        devicesModel.setFilterByMsisdn(isDevicesAllowed())
        devicesModel.setForceRefresh(forceRefresh)

        // firstOrError takes only the first emission and fails if the stream completes without
        // one.
        return devicesModel.fetchData()
            .firstOrError()
            .map(DeviceToPhoneMapper)
    }

    private object DeviceToPhoneMapper : (List<DeviceInfoResponse>) -> List<CustomerPhone> {
        override fun invoke(devicesResponse: List<DeviceInfoResponse>): List<CustomerPhone> {
            // Presized to the response count; phones keep the order of the response.
            val list = ArrayList<CustomerPhone>(devicesResponse.size)
            for (response in devicesResponse) {
                list.add(CustomerPhone.fromResponse(response, FormatUtils.DEFAULT_FORMAT))
            }
            return list
        }
    }
}
