/*
 * Binding contract details held as display-ready strings, so screens receive them as text rather
 * than as dates and amounts. create formats the end date and penalty. asEmpty builds the all-blank
 * instance that isEmpty and isNullOrEmpty detect.
 */
package lv.tele2.app.entities.smarttv

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import lv.tele2.app.utils.FormatUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

@Parcelize
data class SmartTvBindingInfo(
    val contractEndDate: String,
    val penaltyPriceText: String,
    val planTitle: String,
    val planPriceText: String
) : Parcelable {

    companion object {

        fun create(
            penalty: BigDecimal,
            contractEndDate: DateTime?,
            planTitle: String,
            planPriceText: String,
            dtFormatterOut: DateTimeFormatter
        ): SmartTvBindingInfo {
            return SmartTvBindingInfo(
                contractEndDate = contractEndDate?.toString(dtFormatterOut) ?: "",
                penaltyPriceText = FormatUtils.formatEuro(penalty),
                planTitle = planTitle,
                planPriceText = planPriceText
            )
        }

        fun asEmpty(): SmartTvBindingInfo {
            return SmartTvBindingInfo(
                contractEndDate = "",
                penaltyPriceText = "",
                planTitle = "",
                planPriceText = ""
            )
        }

    }

    /**
     * True only when all four strings are empty, which is the state asEmpty produces.
     */
    fun isEmpty(): Boolean {
        return contractEndDate.isEmpty()
                && penaltyPriceText.isEmpty()
                && planTitle.isEmpty()
                && planPriceText.isEmpty()
    }
}

/**
 * Declared on the nullable type, so callers can test null and empty in one call.
 */
fun SmartTvBindingInfo?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}
