package app.http.headers

import java.io.IOException
import okhttp3.Headers
import okio.BufferedSource

class HeadersReader(
    private val source: BufferedSource
) {
    /**
     * One budget is shared by every line this reader returns, so it caps the whole header block.
     */
    private var headerLimit = MAX_HEADER_SIZE.toLong()

    /**
     * Reads header lines up to the first blank line.
     */
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        // parse the result headers until the first blank line
        var line: String
        while (readLine().also { line = it }.isNotEmpty()) {
            headers.add(line)
        }
        return headers.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // After a 1,000-character line, the next read gets 262,144 − 1,000 = 261,144.
        headerLimit -= line.length.toLong()
        return line
    }

    companion object {
        private const val MAX_HEADER_SIZE = 256 * 1024
    }
}
