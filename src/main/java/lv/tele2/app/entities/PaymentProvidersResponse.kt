/*
 * Wraps the list of payment providers returned in one response.
 */
package lv.tele2.app.entities

data class PaymentProvidersResponse(
    val paymentProviders: List<PaymentProvider>
)
