/*
 * Resolves a country code to its name in the device's default locale using java.util.Locale.
 */
package lv.tele2.app.utils

import java.util.Locale

class LocaleCountryNameResolver : CountryNameResolver {

    override fun getCountryName(countryCode: String): String {
        return Locale("", countryCode).displayCountry
    }
}
