/*
 * Parcelable price record wrapping PriceX; id and priceList default to empty.
 */
package lv.tele2.app.entities.hor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
    val id: String = "",
    val price: PriceX,
    val priceList: String = ""
) : Parcelable
