/*
 * External login providers, each pairing the string the API uses with an icon resource; Gson and
 * fromString both rely on the same strings.
 */
package lv.tele2.app.entities.enums

import com.google.gson.annotations.SerializedName
import com.npdconcept.android.tele2.postpaid.R

/**
 * apiTitle repeats each SerializedName value; the two must change together so that Gson and
 * fromString map a string to the same constant.
 */
enum class ExternalLoginType(val apiTitle: String, val drawableId: Int) {
    @SerializedName("unknown")
    UNKNOWN("unknown", android.R.color.transparent),
    @SerializedName("swedbank")
    SWEDBANK("swedbank", R.drawable.ic_swedbank),
    @SerializedName("seb")
    SEB("seb", R.drawable.ic_seb),
    @SerializedName("nordea")
    NORDEA("nordea", R.drawable.ic_luminor_nordea),
    @SerializedName("dnb")
    DNB("dnb", R.drawable.ic_luminor),
    @SerializedName("citadele")
    CITADELE("citadele", R.drawable.ic_citadele),
    @SerializedName("sb")
    SIAULIU_BANKAS("sb", R.drawable.bank_siauliu),
    @SerializedName("eparaksts")
    E_SIGNATURE("eparaksts", R.drawable.ic_e_signature_white),
    @SerializedName("smart-id")
    SMART_ID("smart-id", R.drawable.ic_smart_id);

    companion object {

        /**
         * Linear search on apiTitle: "sb" gives SIAULIU_BANKAS, and any unmatched value gives
         * UNKNOWN.
         */
        fun fromString(value: String): ExternalLoginType {
            ExternalLoginType.values().forEach {
                if (it.apiTitle == value) return it
            }
            return UNKNOWN
        }
    }
}
