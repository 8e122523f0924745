/*
 * Maps the bank codes in JSON to enum constants, and gives each constant the drawable resource
 * used as its icon. Any code without a constant here has no entry in this mapping.
 */
package lv.tele2.app.entities.enums;

import com.google.gson.annotations.SerializedName;
import com.npdconcept.android.tele2.postpaid.R;

public enum BankType {
    /**
     * UNKNOWN uses a transparent color resource in place of a drawable, so its icon slot draws
     * nothing.
     */
    @SerializedName("unknown") UNKNOWN(android.R.color.transparent),
    @SerializedName("swedbank") SWEDBANK(R.drawable.ic_swedbank),
    @SerializedName("seb") SEB(R.drawable.ic_seb),
    @SerializedName("nordea") NORDEA(R.drawable.ic_luminor_nordea),
    @SerializedName("dnb") DNB(R.drawable.ic_luminor),
    @SerializedName("citadele") CITADELE(R.drawable.ic_citadele),
    @SerializedName("sb") SIAULIU_BANKAS(R.drawable.bank_siauliu),
    ;

    BankType(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * The value is fixed per constant when the enum is built, and it never changes after that.
     */
    private final int drawableId;

    public int getDrawableId() {
        return drawableId;
    }
}
