/*
 * Builds a parcelable network-security offer from a server offer response, formatting prices
 * through PriceTexts and merging the info text with three package information fields through
 * OffersUtils. The offer can travel between Android components as a Parcel, where writeToParcel
 * and CREATOR must keep the same order for the six strings. asActivePlan turns an offer into an
 * active plan for a given msisdn, with a localized text appended to the price.
 */
package lv.tele2.app.entities.torderia

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import com.npdconcept.android.tele2.postpaid.R

import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.entities.smarttv.PriceTexts

data class NetSecurityOffer(
    val id: String,
    val title: String,
    val description: String,
    val priceText: String,
    val discountPriceText: String,
    val agreement: String
) : Parcelable {
    companion object {
        /**
         * The id is taken from priceId, and a null infoText or agreement becomes an empty string
         * before use.
         */
        fun fromResponse(response: NetSecurityOfferResponse): NetSecurityOffer {
            val prices = PriceTexts.create(response.price, response.discountPrice)
            val description = OffersUtils.createDescription(
                response.infoText.orEmpty(),
                response.packageInformation1,
                response.packageInformation2,
                response.packageInformation3
            )
            return NetSecurityOffer(
                id = response.priceId,
                title = response.name,
                description = description,
                priceText = prices.currentPrice,
                discountPriceText = prices.discountedPrice,
                agreement = response.agreement.orEmpty()
            )
        }

        @JvmField val CREATOR = object : Parcelable.Creator<NetSecurityOffer> {
            // Reads the strings in the exact order writeToParcel wrote them; each !! throws if a
            // slot holds null.
            override fun createFromParcel(parcel: Parcel): NetSecurityOffer {
                return NetSecurityOffer(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    priceText = parcel.readString()!!,
                    discountPriceText = parcel.readString()!!,
                    agreement = parcel.readString()!!
                )
            }

            // Required by Parcelable.Creator for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<NetSecurityOffer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The price gets a space and the go3_price_prefix string appended, e.g. "4.99" and "/mo" give
     * "4.99 /mo". Arguments are positional, so their order must match NetSecurityActivePlan's
     * constructor.
     */
    fun asActivePlan(canBeCanceled: Boolean, msisdn: String, resources: Resources): NetSecurityActivePlan {
        return NetSecurityActivePlan(
            id,
            msisdn,
            title,
            "$priceText ${resources.getString(R.string.go3_price_prefix)}",
            agreement,
            canBeCanceled
        )
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field needs the same change in createFromParcel, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.priceText)
        dest.writeString(this.discountPriceText)
        dest.writeString(this.agreement)
    }
}
