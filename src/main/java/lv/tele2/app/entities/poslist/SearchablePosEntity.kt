/*
 * Builds a lowercased, text-normalized copy of a store's brand, name, address parts and email, and
 * answers substring searches against it. mapToSearchable pairs each copy with the response entity
 * it came from, so a match found on the copy leads back to the original. Instances can only come
 * from from(), which keeps every field in the already-prepared form that hasSearchTerm expects.
 */
package lv.tele2.app.entities.poslist

import app.common.TextNormalizer
import java.util.Locale

data class SearchablePosEntity private constructor(
	val brand: String,
	val name: String,
	val city: String,
	val country: String,
	val street: String,
	val houseNumber: String,
	val email: String
) {

	/**
	 * The term is only lowercased, not normalized, so it matches only where its characters already
	 * take the form TextNormalizer gives the stored fields.
	 */
	fun hasSearchTerm(searchTerm: String): Boolean {
		val term = searchTerm.lowercase(Locale.ROOT)
		return brand.contains(term) ||
				name.contains(term) ||
				city.contains(term) ||
				country.contains(term) ||
				street.contains(term) ||
				houseNumber.contains(term) ||
				email.contains(term)
	}

	companion object {
		/**
		 * Email is lowercased but, unlike the other fields, not normalized.
		 */
		fun from(textComparator: TextNormalizer, pos: PosListResponseEntity): SearchablePosEntity {
			return SearchablePosEntity(
				brand = textComparator.normalize(pos.brand).lowercase(Locale.ROOT),
				name = textComparator.normalize(pos.name).lowercase(Locale.ROOT),
				city = textComparator.normalize(pos.address.city).lowercase(Locale.ROOT),
				country = textComparator.normalize(pos.address.country).lowercase(Locale.ROOT),
				street = textComparator.normalize(pos.address.street).lowercase(Locale.ROOT),
				houseNumber = textComparator.normalize(pos.address.houseNumber).lowercase(Locale.ROOT),
				email = pos.details.email.lowercase(Locale.ROOT)
			)
		}

		fun mapToSearchable(
			textComparator: TextNormalizer,
			posList: List<PosListResponseEntity>
		): Map<SearchablePosEntity, PosListResponseEntity> {
			// Keys compare by value, so two stores with identical searchable fields produce one
			// entry, and toMap keeps the later store.
			return posList.map { from(textComparator, it) to it }.toMap()
		}
	}
}
