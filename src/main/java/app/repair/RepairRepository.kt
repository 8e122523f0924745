/*
 * Wraps three API calls, each keyed by a device identifier and holding no state of its own. Each
 * call is subscribed on the subscribe scheduler and its result is delivered on the observe
 * scheduler.
 */
package app.repair

import api.ApiService
import app.rx.AppSchedulers
import io.reactivex.Single
import lv.tele2.app.entities.prisatra.RepairFollowRequest
import lv.tele2.app.entities.prisatra.RepairResponse
import lv.tele2.app.entities.prisatra.RepairSubscriptionResponse

/** Fetches, follows and unfollows phone repairs through the API. */
class RepairRepository(
    private val apiService: ApiService,
    private val schedulers: AppSchedulers
) {
    /**
     * subscribeOn picks where the API call is made, and observeOn picks where its result and
     * errors arrive.
     */
    fun getRepair(deviceIdentifier: String): Single<RepairResponse> {
        return apiService.getRepair(deviceIdentifier)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    /**
     * The identifier is wrapped in RepairFollowRequest, and the call answers with the followed
     * repair itself.
     */
    fun followRepair(deviceIdentifier: String): Single<RepairResponse> {
        return apiService.followRepair(RepairFollowRequest(deviceIdentifier))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    /**
     * Sends the same request body as followRepair, but the answer is a RepairSubscriptionResponse
     * instead of the repair.
     */
    fun unfollowRepair(deviceIdentifier: String): Single<RepairSubscriptionResponse> {
        return apiService.unfollowRepair(RepairFollowRequest(deviceIdentifier))
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

}
