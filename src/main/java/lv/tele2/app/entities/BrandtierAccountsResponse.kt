/*
 * Wraps a list of BrandtierAccount items in one accounts field.
 */
package lv.tele2.app.entities

data class BrandtierAccountsResponse(
    val accounts: List<BrandtierAccount>
)
