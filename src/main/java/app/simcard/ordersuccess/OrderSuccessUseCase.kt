/*
 * Loads SIM card data once and joins it with account state into SimCardViewData. load takes the
 * first emission of fetchData. Any error, including the source completing without items, is turned
 * into a result built from a null response. create then decides whether the SIM change option is
 * visible and builds its redirect URL from the 4G flag and the active msisdn.
 */
package app.simcard.ordersuccess

import app.account.AccountStore
import io.reactivex.Single
import lv.tele2.app.entities.enums.CustomerLegalType
import lv.tele2.app.entities.sim.SimCard
import lv.tele2.app.entities.sim.SimCardResponse
import model.contract.GetSimCardInformationModel

class OrderSuccessUseCase(
    private val simCardModel: GetSimCardInformationModel,
    private val accountHelper: AccountStore,
) {
    fun load(): Single<SimCardViewData> {
        return simCardModel
            .fetchData()
            .firstOrError()
            .map { response ->
                val isOwner = accountHelper.isOwner()
                val legalType = accountHelper.getCustomerLegalType()
                val msisdn = accountHelper.getActiveMsisdn()
                create(response, isOwner, legalType, msisdn)
            }
            .onErrorReturn { _ ->
                val isOwner = accountHelper.isOwner()
                val legalType = accountHelper.getCustomerLegalType()
                val msisdn = accountHelper.getActiveMsisdn()
                create(null, isOwner, legalType, msisdn)
            }
    }

    companion object {
        fun create(response: SimCardResponse?, isOwner: Boolean, legalType: CustomerLegalType?, msisdn: String): SimCardViewData {
            // A null response, as on the error path, yields SimCard.asEmpty().
            val simCard = response?.let { SimCard.fromResponse(it) } ?: SimCard.asEmpty()

            // Only a residential owner sees the option; for example isOwner true with legalType
            // null gives false and an empty URL.
            val isVisible = isOwner && legalType == CustomerLegalType.RESIDENTIAL
            val simChangeUrl = if (!isVisible) "" else buildRedirectUrl(
                response?.is4GSupported ?: true,
                msisdn
            )

            return SimCardViewData(simCard, isVisible, isOwner, simChangeUrl)
        }

        /**
         * The format string is the same in both branches, and only the suffix differs: for msisdn
         * "123", false gives nr=123&type=sim&sim3g=1, and true gives nr=123&type=sim.
         */
        fun buildRedirectUrl(is4GSupported: Boolean, msisdn: String): String {
            return when {
                !is4GSupported -> {
                    String.format(
                        "https://www.carrier.example/redirect/sim-change?nr=%s&type=sim%s",
                        msisdn,
                        "&sim3g=1"
                    )
                } is4GSupported -> {
                    String.format(
                        "https://www.carrier.example/redirect/sim-change?nr=%s&type=sim%s",
                        msisdn,
                        ""
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
