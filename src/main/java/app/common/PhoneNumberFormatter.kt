package app.common

object PhoneNumberFormatter {

    // Prefixes the country calling code to a local number.
    fun addCountryCode(msisdn: String): String {
        // Always prepends, e.g. 20000000 becomes 37120000000, even if already prefixed.
        return "371$msisdn"
    }
}
