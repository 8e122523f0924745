/*
 * Turns raw bucket entries from the API into display-ready LordeLio records. It accepts either of
 * two entry shapes, LordeLioResponse or NewLordeLio. Each fromResponse overload picks a title,
 * parses the expiry text with the caller's formatter and sets an icon from the bucket type. The
 * LordeLioResponse path takes the title from the offering name or from a string resource. The
 * NewLordeLio path looks the title up through LanguageManager, trying shorter and shorter keys.
 * Both overloads write the same unit string into unitsAllocated and unitsUsed.
 */
package lv.tele2.app.entities.bucketbalances

import app.formfields.TextValue
import app.formfields.TextValueString
import app.formfields.TextValueStringRes
import app.language.LanguageManager
import com.npdconcept.android.tele2.postpaid.R
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

data class LordeLio(
    val title: TextValue,
    val allocated: BigDecimal,
    val usedAmount: BigDecimal,
    val expiryDate: DateTime?,
    val isUnlimited: Boolean,
    val unitsAllocated: String,
    val unitsUsed: String,
    val unitType: BucketType,
    val iconRes: Int
) : Serializable {

    companion object {

        /**
         * Maps each BucketType to its drawable. The when has no else branch, so it lists every
         * BucketType, and adding a value means adding a branch here.
         */
        private fun createIconRes(type: BucketType): Int {
            return when (type) {
                BucketType.DATA -> R.drawable.ic_bucket_data
                BucketType.MIN -> R.drawable.ic_mobile_phone
                BucketType.SMS -> R.drawable.ic_message
            }
        }

        // Tries the most specific translation key first, then falls back to ever shorter keys.
        private fun createTitleV2(
            translationsUseCase: LanguageManager,
            traffic: String?,
            region: Region?,
            type: Type?,
            id : String
        ): TextValue {
            // A null part is written into the key as the text "null", and an empty translation
            // counts as missing. For id 5, the keys tried are BucketTitle+traffic+region+type+5,
            // then the same without the 5, then without type, then without region.
            val s = translationsUseCase.getTranslation("BucketTitle$traffic$region$type$id", "")
            if(s != ""){
                return TextValueString(s)
            } else {
                val s = translationsUseCase.getTranslation("BucketTitle$traffic$region$type", "")
                if(s != ""){
                    return TextValueString(s)
                } else {
                    val s = translationsUseCase.getTranslation("BucketTitle$traffic$region", "")
                    if(s != ""){
                        return TextValueString(s)
                    } else {
                        val s = translationsUseCase.getTranslation("BucketTitle$traffic", "")
                        if(s != ""){
                            return TextValueString(s)
                        } else {
                            // When no key matches, the title is an empty string rather than a
                            // string resource.
                            return TextValueString("")
                        }
                    }
                }
            }
        }

        fun createTitle(
            productOfferingName: String?,
            unitType: BucketType,
            classificationType: String
        ): TextValue {
            // An offering name, when present, overrides the title chosen by type.
            if (productOfferingName != null) {
                return TextValueString(productOfferingName)
            }
            val typeRes = when (unitType) {
                BucketType.DATA -> {
                    // The classification must match one of these strings exactly; any other value
                    // shows the home data title.
                    when (classificationType) {
                        "Home; Home Unlim" -> R.string.balance_data_home
                        "Home/EEA" -> R.string.balance_data_home_eea
                        "Home/Balt unlim" -> R.string.balance_data_home_balt
                        "Roaming" -> R.string.balance_data_roaming
                        else -> R.string.balance_data_home
                    }
                }
                BucketType.MIN -> {
                    R.string.balance_voice_home
                }
                BucketType.SMS -> {
                    R.string.balance_sms_home
                }
            }
            return TextValueStringRes(typeRes)
        }

        fun fromResponse(
            response: LordeLioResponse,
            dateFormatter: DateTimeFormatter,
            bucketType: BucketType
        ): LordeLio {
            // The used amount comes straight from the response. The expiry is parsed only when its
            // text is present; otherwise it stays null.
            return LordeLio(
                createTitle(response.productOfferingName, bucketType, response.classificationType),
                response.allocated,
                response.usedAmount,
                response.expiryDate?.run { dateFormatter.parseDateTime(this) },
                response.isUnlimited,
                response.units,
                response.units,
                bucketType,
                createIconRes(bucketType)
            )
        }

        fun fromResponse(
            response: NewLordeLio,
            translationsUseCase: LanguageManager,
            dateFormatter: DateTimeFormatter,
            bucketType: BucketType
        ): LordeLio {
            // The used amount is derived as allocatedAmount() minus remainingAmount(), so 10
            // allocated and 3.5 remaining gives 6.5. When allocated is null, the unit is an empty
            // string.
            return LordeLio(
                createTitleV2(translationsUseCase, response.traffic,response.region,response.type,response.id.toString()),
                response.allocatedAmount(),
                response.allocatedAmount().subtract(response.remainingAmount()),
                dateFormatter.parseDateTime(response.endDate),
                response.isUnlimited,
                response.allocated?.unit ?: "",
                response.allocated?.unit ?: "",
                bucketType,
                createIconRes(bucketType)
            )
        }
    }
}
