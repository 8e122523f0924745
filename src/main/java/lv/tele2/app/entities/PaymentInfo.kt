/*
 * Describes a payment redirect: the method, the target URL and the provider parameters, which
 * getPostData flattens into a form-style body. The nested Parameters class is Serializable too, as
 * serializing the outer object requires.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class PaymentInfo(
    val method: String,
    val parameters: Parameters,
    val redirectUrl: String
) : Serializable {

    /**
     * Keys keep this fixed order and extraParams is not included; e.g. amount "5.00" and clientId
     * "7" begin "amount=5.00&clientId=7".
     */
    fun getPostData(): String = StringBuilder()
        .append("amount=").append(parameters.amount)
        .append("&clientId=").append(parameters.clientId)
        .append("&currency=").append(parameters.currency)
        .append("&language=").append(parameters.language)
        .append("&paymentMessage=").append(parameters.paymentMessage)
        .append("&paymentProviderId=").append(parameters.paymentProviderId)
        .append("&paymentReferenceNumber=").append(parameters.paymentReferenceNumber)
        .append("&stamp=").append(parameters.stamp)
        .toString()

    data class Parameters(
        val amount: String,
        val clientId: String,
        val currency: String,
        val extraParams: String,
        val language: String,
        val paymentMessage: String,
        val paymentProviderId: String,
        val paymentReferenceNumber: String,
        val stamp: String
    ) : Serializable
}
