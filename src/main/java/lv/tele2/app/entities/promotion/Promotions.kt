/*
 * Groups converted Promotion items into separate device and service lists.
 */
package lv.tele2.app.entities.promotion

data class Promotions(
	val devices: List<Promotion>,
	val services: List<Promotion>
)
