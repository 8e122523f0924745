/*
 * Represents the credit warning options, each found from either its JSON key or its resource-name
 * key through two static lookups, with a string resource id for display.
 */
package lv.tele2.app.entities.enums;

import com.google.gson.annotations.SerializedName;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Each warning has three forms: key (equal to its SerializedName value), stringKey, and resId. valueByKey and
 * valueByStringKey map the first two back to a constant.
 */
public enum CreditWarningTypes {

    @SerializedName("NoLimit") NO_LIMIT("NoLimit", "warning_no_limit", R.string.warning_no_limit),
    @SerializedName("CutOff") CUT_OFF("CutOff", "warning_cut_off", R.string.warning_cut_off),
    @SerializedName("Sms") SMS("Sms", "warning_sms", R.string.warning_sms);

    private final String key;
    private final String stringKey;
    private final int resId;

    CreditWarningTypes(String key, String stringKey, int resId) {
        this.key = key;
        this.stringKey = stringKey;
        this.resId = resId;
    }

    /**
     * Matches case-sensitively on the exact key, so "nolimit" yields null. A null argument throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static CreditWarningTypes valueByKey(String key) {
        switch (key) {
            case "NoLimit":
                return NO_LIMIT;
            case "Sms":
                return SMS;
            case "CutOff":
                return CUT_OFF;
        }
        // Null marks an unrecognised key, so callers must check for it; unlike valueOf, no
        // exception is thrown.
        return null;
    }

    /**
     * Uses the same pattern keyed on stringKey: "warning_cut_off" gives CUT_OFF, and null input
     * throws as above.
     */
    public static CreditWarningTypes valueByStringKey(String key) {
        switch (key) {
            case "warning_no_limit":
                return CreditWarningTypes.NO_LIMIT;
            case "warning_sms":
                return CreditWarningTypes.SMS;
            case "warning_cut_off":
                return CreditWarningTypes.CUT_OFF;
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public int getResId() {
        return resId;
    }

    public String getStringKey() {
        return stringKey;
    }
}
