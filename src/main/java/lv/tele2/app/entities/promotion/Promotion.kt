/*
 * Turns a loosely filled PromotionResponse into a display-ready Promotion in which every text is
 * non-null. fromResponse replaces each missing field with an empty string and passes prices
 * through formatPrice and the two dates through formatAvailableDate. It also maps the raw offer
 * type string onto the Type enum. create builds an instance straight from values, using fixed
 * sample defaults for any argument left out.
 */
package lv.tele2.app.entities.promotion

import lv.tele2.app.utils.DateUtils
import org.joda.time.format.DateTimeFormatter

data class Promotion(
	val title: String,
	val subtitle: String,
	val currentPrice: String,
	val oldPrice: String,
	val actionText: String,
	val isButtonVisible: Boolean,
	val dateAvailableText: String,
	val imageUrl: String,
	val promotionUrl: String,
	val type: Type
) {

	enum class Type {
		DEVICE,
		SERVICE,
		UNKNOWN;

		companion object {

			/**
			 * Matching is exact and case-sensitive, so "Device" and an empty string from a null
			 * type both give UNKNOWN.
			 */
			fun fromString(str: String) = when (str) {
				"device" -> DEVICE
				"service" -> SERVICE
				else -> UNKNOWN
			}

		}
	}

	companion object {

		fun fromResponse(
			response: PromotionResponse,
			monthlyPriceSuffix: String,
			dtFormatterIn: DateTimeFormatter,
			dtFormatterOut: DateTimeFormatter
		): Promotion {
			return Promotion(
				title = response.title.orEmpty(),
				subtitle = response.subtitle.orEmpty(),
				currentPrice = formatPrice(response.monthlyPrice, monthlyPriceSuffix),
				oldPrice = formatPrice(response.monthlyPriceOld, monthlyPriceSuffix),
				actionText = response.moreButtonText.orEmpty(),
				isButtonVisible = response.moreButtonText.isNullOrEmpty().not(),
				dateAvailableText = formatAvailableDate(
					response.availableFrom.orEmpty(),
					response.availableTill.orEmpty(),
					dtFormatterIn,
					dtFormatterOut),
				imageUrl = response.image.orEmpty(),
				promotionUrl = response.url.orEmpty(),
				type = Type.fromString(response.type.orEmpty())
			)
		}

		fun formatPrice(price: String?, suffix: String): String

			= if (price.isNullOrEmpty()) "" else "${price.replace('.', ',')}$suffix"

		fun formatAvailableDate(availableFrom: String, availableTo: String, dtFormatterIn: DateTimeFormatter, dtFormatterOut: DateTimeFormatter): String {
			// When both dates are empty, this returns early and no parsing is attempted.
			if (availableFrom.isEmpty() && availableTo.isEmpty()) return ""
			val from = DateUtils.parseDateTimeOrNull(dtFormatterIn, availableFrom)?.toString(dtFormatterOut)
			val to = DateUtils.parseDateTimeOrNull(dtFormatterIn, availableTo)?.toString(dtFormatterOut)
			// If from is null, only the to text remains; if only to is null, the result ends in "
			// - ", e.g. "01.02 - ".
			return "${if (from == null) "" else "$from - "}${to.orEmpty()}"
		}

		fun create(
			title: String = "Title",
			subtitle: String = "Subtitle",
			currentPrice: String = "12.99 €",
			oldPrice: String = "13.01 €",
			actionText: String = "Buy now",
			isButtonVisible: Boolean = true,
			dateAvailableText: String = "2021-01-01 - 2022-01-10",
			imageUrl: String = "http://google.com",
			promotionUrl: String = "http://google.com",
			type: Type = Type.DEVICE
		): Promotion {
			return Promotion(title, subtitle, currentPrice, oldPrice, actionText, isButtonVisible, dateAvailableText, imageUrl, promotionUrl, type)
		}
	}

}
