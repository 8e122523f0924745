package lv.tele2.app.entities

import android.content.res.Resources

import com.npdconcept.android.tele2.postpaid.R

import java.math.BigDecimal

import lv.tele2.app.utils.FormatUtils

object OffersUtils {

    /**
     * Only content1 and content2 get a trailing blank line, e.g. ("A", "B", null, null) gives
     * "A\n\nB\n\n".
     */
    fun createDescription(infoText: String, content1: String?, content2: String?, content3: String?): String {
        // A break after the info text is only needed when some content follows it
        val useDoubleBreak = !content1.isNullOrEmpty()
                || !content2.isNullOrEmpty()
                || !content3.isNullOrEmpty()

        return (if (infoText.isNotEmpty() && useDoubleBreak) {
            "$infoText\n\n"
        } else if (infoText.isEmpty()) {
            ""
        } else {
            // Reached only when no content follows, so no break is added.
            infoText
        }) +
                (if (!content1.isNullOrEmpty()) "$content1\n\n" else "") +
                (if (!content2.isNullOrEmpty()) "$content2\n\n" else "") +
                (if (!content3.isNullOrEmpty()) content3 else "")
    }

    fun createActivePlanPriceText(res: Resources, price: BigDecimal, discountPrice: BigDecimal?, btnTextRatePrefix: Int = R.string.go3_price_prefix): String {
        // A non-null discountPrice replaces price, and the label follows the amount.
        return "${FormatUtils.formatEuro(discountPrice ?: price)} ${res.getString(btnTextRatePrefix)}"
    }

    fun formatNumber(number: String) = "+371 $number"

}
