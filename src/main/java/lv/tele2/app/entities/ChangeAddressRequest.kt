/*
 * Immutable value holding address, house and flat ids, plus flat number and post code.
 */
package lv.tele2.app.entities

data class ChangeAddressRequest(
    val addressId: Int,
    val flatId: Int,
    val flatNo: String,
    val houseId: Int,
    val postCode: String
)
