/*
 * Lists the warning kinds. Gson maps each API string to a constant through SerializedName, which
 * is imported here as ApiValue.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue
import com.npdconcept.android.tele2.postpaid.R
import java.io.Serializable

/**
 * key holds the same string as the annotation, and resId points to the string resource for the
 * warning's text.
 */
enum class WarningType(val resId: Int, val key: String): Serializable {
    @ApiValue("NoLimit") NO_LIMIT(R.string.warning_no_limit, "NoLimit"),
    @ApiValue("CutOff") CUT_OFF(R.string.warning_cut_off, "CutOff"),
    @ApiValue("Sms") SMS(R.string.warning_sms, "Sms")
}
