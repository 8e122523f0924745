package smarttv.api

import java.io.IOException
import app.io.z_2

interface SmartTvApi {

    fun cancel()

    /**
     * Callers must handle the IOException that open may throw.
     */
    @Throws(IOException::class)
    fun open(): z_2

}
