/*
 * Contract for turning a country code into a displayable name.
 */
package lv.tele2.app.utils

interface CountryNameResolver {

    fun getCountryName(countryCode: String): String
}
