/*
 * Carries the fields for ordering a Smart TV plan; email is optional.
 */
package lv.tele2.app.entities.smarttv

data class SmartTvPlanOrderRequest(
    val id: String,
    val email: String?,
    val language: String,
    val type: String
)
