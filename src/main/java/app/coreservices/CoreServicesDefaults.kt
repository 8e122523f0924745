package app.coreservices

import app.config.ScreenConfig

/**
 * The configuration the core (other) services screen opens with from the services tab.
 */
object CoreServicesDefaults {
    @JvmStatic
    fun create(): ScreenConfig = ScreenConfig()
}
