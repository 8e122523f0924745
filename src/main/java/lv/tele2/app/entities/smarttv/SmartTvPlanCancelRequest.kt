/*
 * Request body pairing an id with a language string.
 */
package lv.tele2.app.entities.smarttv

data class SmartTvPlanCancelRequest(
        val id: String,
        val language: String
)
