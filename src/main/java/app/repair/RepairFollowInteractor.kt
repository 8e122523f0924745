/*
 * Turns repair lookups into RepairStatusInfo models. search fetches one repair from
 * RepairRepository and the followed list from RepairSubscriptionsRequest together, decides whether
 * the device is already followed, and passes the response to buildStatusInfo. buildStatusInfo uses
 * toServiceOrders and toRepairHistory to build each service order's status timeline.
 * changeFollowState calls the repository to follow or unfollow, then tells the followed-list model
 * to drop its cache. loadFollowedRepairs sets the sort flag on that same model and maps every
 * followed response through buildStatusInfo.
 */
package app.repair

import app.language.LanguageManager
import io.reactivex.Single
import lv.tele2.app.entities.prisatra.RepairHistory
import lv.tele2.app.entities.prisatra.RepairResponse
import lv.tele2.app.entities.prisatra.RepairServiceOrder
import lv.tele2.app.entities.prisatra.RepairServiceOrderResponse
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import lv.tele2.app.entities.prisatra.RepairSubscriptionResponse
import lv.tele2.app.utils.DateUtils
import lv.tele2.app.utils.FormatUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

class RepairFollowInteractor (
    private val repairRepository: RepairRepository,
    private val followModel: RepairSubscriptionsRequest,
    private val translationsUseCase: LanguageManager
    ) {

    companion object {
        /**
         * These status codes are left out of every history list. toServiceOrders uses this set
         * unless a caller passes another.
         */
        val EXCLUDED_STATUSES = setOf(
            "RST000","RST018","RST043",
            "RST063","RST064","RST070","RST072")

        /**
         * Converts one service order's status changes into RepairHistory rows, newest first.
         */
        fun toRepairHistory(
            serviceOrder: RepairServiceOrderResponse,
            inputDateFormatter: DateTimeFormatter,
            outputDateFormatter: DateTimeFormatter,
            excludedStatuses: Set<String>
        ) = serviceOrder
            .status
            .filterNot {
                // The filter runs before mapping, so excluded codes never get a translation key.
                excludedStatuses.contains(it.status)
            }
            .map {
                // changeTime is read with the input formatter and rewritten with the output
                // formatter. A time that can't be parsed gives an empty date string, and the entry
                // is still kept.
                RepairHistory(
                    date = DateUtils
                        .parseDateTimeOrNull(inputDateFormatter, it.changeTime)
                        ?.toString(outputDateFormatter)
                        ?: "",
                    translationKey = getStatusTranslationKey(it.status)
                )
            }
            // Newest first; a date that can't be parsed counts as the epoch
            .sortedByDescending {
                // The sort parses the string the output formatter just printed, so that formatter
                // must be able to read back its own output. The catch handles a parse failure that
                // parseDateTimeOrEpoch lets through.
                try {
                    DateUtils.parseDateTimeOrEpoch(outputDateFormatter, it.date)
                } catch (e: IllegalArgumentException) {
                    DateTime(0L)
                }
            }

        /**
         * Builds one RepairServiceOrder per history entry, each with its filtered and sorted
         * status timeline. Orders are sorted by serviceOrder date, descending, as that field's own
         * type compares. buildStatusInfo passes no status set, so it gets EXCLUDED_STATUSES.
         */
        fun toServiceOrders(
            repairResponse: RepairResponse,
            inputDateFormatter: DateTimeFormatter,
            outputDateFormatter: DateTimeFormatter,
            excludedStatuses: Set<String> = EXCLUDED_STATUSES
        ) = repairResponse
            .history
            .asSequence()
            .map {
                // Only the nested serviceOrder of each history entry is used from here on.
                it.serviceOrder
            }
            .sortedByDescending { it.date }
            .map { serviceOrderResponse: RepairServiceOrderResponse ->
                RepairServiceOrder(
                    serviceOrderNumber = serviceOrderResponse.serviceOrderNumber,
                    history = toRepairHistory(
                        serviceOrder = serviceOrderResponse,
                        inputDateFormatter = inputDateFormatter,
                        outputDateFormatter = outputDateFormatter,
                        excludedStatuses = excludedStatuses
                    )
                )
            }
            .toList()

        /**
         * Builds the model for one response. The headline date and status come from the latest
         * status, while history lists every service order.
         */
        fun buildStatusInfo(
            response: RepairResponse,
            followState : RepairStatusInfo.FollowState,
            inputDateFormatter: DateTimeFormatter,
            outputDateFormatter: DateTimeFormatter,
            translator: LanguageManager
            ) : RepairStatusInfo {
            // This can be null. The date below then falls back to an empty string.
            val repairStatus = response.findLatestStatus(inputDateFormatter)
            val date = DateUtils.parseDateTimeOrNull(inputDateFormatter, repairStatus?.changeTime.orEmpty())
            return RepairStatusInfo(
                id = response.deviceInformation.lastImei.orEmpty(),
                title = "${response.deviceInformation.manufacturer} ${response.deviceInformation.model}",
                date = date?.toString(outputDateFormatter).orEmpty(),
                status = translator.getTranslation(
                    getStatusTranslationKey(repairStatus?.status.orEmpty())),
                followState = followState,
                history = toServiceOrders(
                    repairResponse = response,
                    inputDateFormatter = inputDateFormatter,
                    outputDateFormatter = outputDateFormatter
                )
            )
        }

        /**
         * For example, "RST018" becomes "phone_repair_status_rst018". The same key goes to
         * getTranslation and into RepairHistory.translationKey.
         */
        fun getStatusTranslationKey(repairStatus: String) =
            "phone_repair_status_${repairStatus.lowercase()}"

    }



    fun search(query : String) : Single<RepairStatusInfo> {
        // Single.zip waits for both sources, and an error from either fails the result.
        // Single.fromObservable needs the followed-repairs observable to emit exactly one list and
        // complete, or it signals an error.
        return Single.zip(
            repairRepository.getRepair(query),
            Single.fromObservable(followModel.getFollowedRepairs())
        ) { response: RepairResponse, following: List<RepairResponse> ->
                val followState = if(following.any{
                        // The device counts as followed when any followed response has the same
                        // last serial number. FollowState names the action to offer, so an already
                        // followed device gets UNFOLLOW.
                        it.deviceInformation.lastSerialNumber == response.deviceInformation.lastSerialNumber})
                    RepairStatusInfo.FollowState.UNFOLLOW else RepairStatusInfo.FollowState.FOLLOW

                // The formatters are fixed here: the API format for input, the default format for
                // display.
                buildStatusInfo(
                    response = response,
                    followState = followState,
                    inputDateFormatter = FormatUtils.DATE_FORMATTER_API,
                    outputDateFormatter = FormatUtils.DATE_FORMATTER_DEFAULT,
                    translator = translationsUseCase
                )
            }
    }

    fun changeFollowState(deviceId: String, followState: RepairStatusInfo.FollowState) : Single<RepairSubscriptionResponse> {
        // This when is an expression with no else, so adding a FollowState constant needs a branch
        // here.
        return when (followState) {
            RepairStatusInfo.FollowState.FOLLOW -> {
                // The follow call's own result is dropped and replaced by a response built with
                // true.
                repairRepository.followRepair(
                    deviceId
                ).map { RepairSubscriptionResponse(true) }
            }

            RepairStatusInfo.FollowState.UNFOLLOW -> {
                // The unfollow response is passed on unchanged. In both branches it is emitted
                // only after removeFromCache ends. last(true) supplies true if removeFromCache
                // completes empty, and an error there fails the whole call.
                repairRepository.unfollowRepair(deviceId)
            }
            // The cached followed list is out of date once the change is made.
        }.flatMap { response -> followModel.removeFromCache().last(true).map { response } }
    }

    /**
     * Entries without a last serial number are dropped. Every kept entry is marked UNFOLLOW, since
     * the list holds repairs that are already followed.
     */
    private class RepairResponseListMapper(
        private val inputDateFormatter: DateTimeFormatter,
        private val outputDateFormatter: DateTimeFormatter,
        private val translationsUseCase: LanguageManager
    ) : (List<RepairResponse>) -> List<RepairStatusInfo> {
        override fun invoke(
            repairResponseList: List<RepairResponse>
        ): List<RepairStatusInfo> {
            return repairResponseList
                .filter {
                    it.deviceInformation.lastSerialNumber != null
                }
                .map {
                    buildStatusInfo(
                        response = it,
                        followState = RepairStatusInfo.FollowState.UNFOLLOW,
                        inputDateFormatter = inputDateFormatter,
                        outputDateFormatter = outputDateFormatter,
                        translator = translationsUseCase
                    )
                }
        }
    }

    fun loadFollowedRepairs(
        isSortByImei: Boolean,
        inputDateFormatter: DateTimeFormatter,
        outputDateFormatter: DateTimeFormatter
    ): Single<List<RepairStatusInfo>> {
        // This runs as soon as the method is called, before anything subscribes. It changes the
        // sort setting held by followModel.
        followModel.setSortByImei(isSortByImei)
        // Each update re-reads the followed list and maps it with a new mapper.
        // Single.fromObservable makes the Single error unless this chain emits exactly one list
        // and completes.
        return Single.fromObservable(followModel.observeUpdates().flatMap { followModel.getFollowedRepairs().map {
            RepairResponseListMapper(
                inputDateFormatter = inputDateFormatter,
                outputDateFormatter = outputDateFormatter,
                translationsUseCase = translationsUseCase
            )(it)
        } })
    }
}
