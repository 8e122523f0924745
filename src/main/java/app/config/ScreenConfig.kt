package app.config

import java.io.Serializable

/**
 * Settings a screen is opened with; stored in the screen's arguments bundle under "config".
 */
open class ScreenConfig : Serializable
