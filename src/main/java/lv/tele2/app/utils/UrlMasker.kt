/*
 * String-rewriting helpers that redact log text by replacing matched parts with "*". Each helper
 * takes a message and returns a rewritten copy, and most first check for a plain substring before
 * applying a regex. When nothing matches, the input is returned unchanged. FileLoggingTree chains
 * them in a fixed order.
 */
package lv.tele2.app.utils

object UrlMasker {
    fun maskUrlPath(message: String): String {
        var result = message
        val urlList = listOf(
            "https://brandtier-selfcare.operator.example/",
            "https://api.operator.example/oauth/Authorize?response_type=code&redirect_uri=https%3A%2F%2Fselfcare.operator.example&client_id=YOUR_CLIENT_ID&scope=",
            "https://appwscapi.operator.example/",
            "https://www.operator.example"
        )
        // Only the first listed URL found in the message is replaced, though every occurrence of
        // it is. List order therefore decides which prefix wins.
        for (url in urlList) {
            if (result.contains(url)) {
                result = result.replace(url, "*/")
                break
            }
        }
        return result
    }

    fun maskBetweenSymbols(message: String, symbol: String): String {
        val regex = "(?<=$symbol)[0-9]+(?=$symbol)".toRegex()
        return regex.replace(message, "*")
    }

    fun maskAfterKey(key: String, message: String): String {
        var result = message
        // The key only triggers masking. The regex then replaces everything after the last colon
        // in the whole message, newlines included, so "Authorization: Bearer x" becomes
        // "Authorization:*".
        if (message.contains("$key:")) {
            val regex = "[^:]+$".toRegex()
            result = regex.replace(message, "*")
        }
        return result
    }

    fun maskJsonValue(key: String, message: String): String {
        var result = message
        if (message.contains("\"$key\":")) {
            val regexWithQuotes = "\"${key}\":(\"[^\"]*\"|null)"
            val replacement = "\"${key}\":\"*\""
            result = regexWithQuotes.toRegex().replace(message, replacement)
            // The second pass covers unquoted values up to the next comma or closing brace:
            // "Msisdn":371, becomes "Msisdn":"*",.
            val regex = "\"${key}\":([^\",}][^,}]*|null)"
            result = regex.toRegex().replace(result, replacement)
        }
        return result
    }

    fun maskQueryParam(key: String, message: String): String {
        var result = message
        if (message.contains("$key=")) {
            // The leading \b prevents "token" from matching inside "access_token". For example,
            // "a=1&password=secret&b=2" becomes "a=1&password=*&b=2".
            val regex = "\\b${key}=[^&\\n]*"
            result = regex.toRegex().replace(message, "${key}=*")
        }
        return result
    }
}
