/*
 * Holds one promotion as read through Gson, with each field nullable because any key may be
 * absent; the annotations map JSON keys to properties, e.g. offer_type to type.
 */
package lv.tele2.app.entities.promotion

import com.google.gson.annotations.SerializedName as ApiValue

data class PromotionResponse(
	@ApiValue("title") val title: String?,
	@ApiValue("subtitle") val subtitle: String?,
	@ApiValue("available_from") val availableFrom: String?,
	@ApiValue("available_till") val availableTill: String?,
	@ApiValue("monthly_price") val monthlyPrice: String?,
	@ApiValue("monthly_price_old") val monthlyPriceOld: String?,
	@ApiValue("image") val image: String?,
	@ApiValue("more_button_text") val moreButtonText: String?,
	@ApiValue("url") val url: String?,
	@ApiValue("offer_type") val type: String?
)
