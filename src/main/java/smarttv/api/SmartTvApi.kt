/*
 * Declares opening an okio Source, which may throw IOException, and cancelling.
 */
package smarttv.api

import java.io.IOException
import okio.Source

interface SmartTvApi {

    fun cancel()

    @Throws(IOException::class)
    fun open(): Source

}
