package lv.tele2.app.entities.enums

import ce.c_2
import com.npdconcept.android.tele2.postpaid.R

/**
 * apiTitle repeats each annotation string. fromString matches on apiTitle, so the two must change
 * together.
 */
enum class ExternalLoginType(val apiTitle: String, val drawableId: Int) {
    @c_2("unknown")
    UNKNOWN("unknown", android.R.color.transparent),
    @c_2("swedbank")
    SWEDBANK("swedbank", R.drawable.ic_swedbank),
    @c_2("seb")
    SEB("seb", R.drawable.ic_seb),
    @c_2("nordea")
    NORDEA("nordea", R.drawable.ic_luminor_nordea),
    @c_2("dnb")
    DNB("dnb", R.drawable.ic_luminor),
    @c_2("citadele")
    CITADELE("citadele", R.drawable.ic_citadele),
    @c_2("sb")
    SIAULIU_BANKAS("sb", R.drawable.bank_siauliu),
    @c_2("eparaksts")
    E_SIGNATURE("eparaksts", R.drawable.ic_e_signature_white),
    @c_2("smart-id")
    SMART_ID("smart-id", R.drawable.ic_smart_id);

    companion object {

        /**
         * The match is exact and case-sensitive. Unmatched values fall back to UNKNOWN, which
         * draws a transparent color.
         */
        fun fromString(value: String): ExternalLoginType {
            ExternalLoginType.values().forEach {
                if (it.apiTitle == value) return it
            }
            return UNKNOWN
        }
    }
}
