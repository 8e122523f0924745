/*
 * Raw device and service promotion lists as received, declared Serializable.
 */
package lv.tele2.app.entities.promotion

import java.io.Serializable

data class PromotionsResponse(
	val devices: List<PromotionResponse>,
	val services: List<PromotionResponse>
) : Serializable
