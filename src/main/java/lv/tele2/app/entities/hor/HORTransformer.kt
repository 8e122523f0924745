/*
 * Turns a calculation response into a conclude request, and turns policies into vehicles.
 * createHORConcludeRequest copies the calculated fields and uses the caller's account number for
 * the policy holder. It then converts each product and, if given a discount id, writes it into
 * each product's first recurring discount. policiesToVehicles builds one date formatter and reuses
 * it for every policy it maps.
 */
package lv.tele2.app.entities.hor

import vehicles.Vehicle

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import lv.tele2.app.entities.hor.calculate.HORCalculateProduct
import lv.tele2.app.entities.hor.calculate.HORCalculateResponse
import lv.tele2.app.entities.hor.conclude.HORConcludePolicyHolder
import lv.tele2.app.entities.hor.conclude.HORConcludePrices
import lv.tele2.app.entities.hor.conclude.HORConcludeProduct
import lv.tele2.app.entities.hor.conclude.HORConcludeRequest

object HORTransformer {

	fun createHORConcludeRequest(
		calculateResponse: HORCalculateResponse,
		tele2AccountNo: String,
		discountId: String?
	): HORConcludeRequest {
		// Arguments are positional, so their order must match the HORConcludeRequest and
		// HORConcludePolicyHolder constructors exactly.
		val request = HORConcludeRequest(
			calculateResponse.coverTerritory,
			calculateResponse.endDate,
			calculateResponse.firstPaymentAmount,
			calculateResponse.monthlyPremium,
			HORConcludePolicyHolder(
				calculateResponse.policyHolder.dateOfBirth,
				calculateResponse.policyHolder.email,
				calculateResponse.policyHolder.identityNo,
				calculateResponse.policyHolder.name,
				calculateResponse.policyHolder.surname,
				tele2AccountNo,
				calculateResponse.policyHolder.telephone
			),
			calculateToConcludeProducts(calculateResponse.products),
			calculateResponse.vehicleBrand,
			calculateResponse.vehicleChassisNr,
			calculateResponse.vehicleColor,
			calculateResponse.vehicleFullMass,
			calculateResponse.vehicleHolderCode,
			calculateResponse.vehicleModel,
			calculateResponse.vehicleOwnerCode,
			calculateResponse.vehicleRegCertNr,
			calculateResponse.vehicleRegNr,
			calculateResponse.vehicleReleaseYear
		)

		// Apply the discount id to the first recurring discount of every product
		if (discountId != null) {
			request.products.forEach {
				// This changes the newly built request in place; products with no discounts, or
				// with an empty recurring discount list, are left unchanged.
				it.prices.price.discounts?.recurringPriceWoVATDiscounts?.firstOrNull()?.apply {
					id = discountId
				}
			}
		}

		return request
	}

	private fun calculateToConcludeProducts(calculateProducts: List<HORCalculateProduct>): List<HORConcludeProduct> {
		// Only the first price of each product is kept; a product with an empty price list makes
		// first() throw NoSuchElementException.
		return calculateProducts.map { product ->
			val prices = HORConcludePrices(
				product.prices.first().id,
				product.prices.first().price
			)
			HORConcludeProduct(product.name, prices)
		}
	}

	fun policiesToVehicles(list: List<Policy>): List<Vehicle> {
		// Policy dates must follow this pattern; Joda's parseDateTime throws
		// IllegalArgumentException for text in any other format.
		val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
		return list.map { policy -> policyToVehicle(policy, dateFormatter) }
	}

	/**
	 * Brand and model are joined with a single space, and waitingPeriod and endDate are parsed
	 * with the given formatter.
	 */
	fun policyToVehicle(policy: Policy, dateTimeFormatter: DateTimeFormatter): Vehicle {
		val brandAndModel = "${policy.vehicleBrand} ${policy.vehicleModel}"
		return Vehicle(
			brandAndModel,
			policy.vehicleRegNo,
			dateTimeFormatter.parseDateTime(policy.waitingPeriod),
			dateTimeFormatter.parseDateTime(policy.endDate)
		)
	}
}
