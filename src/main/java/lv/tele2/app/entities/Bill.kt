package lv.tele2.app.entities

import java.io.Serializable

/**
 * Bill report
 *
 * @param fileType The file type
 */
data class Bill(val fileType: String, val url: String): Serializable
