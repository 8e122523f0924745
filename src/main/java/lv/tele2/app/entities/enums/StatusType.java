/*
 * Maps the single "Success" status from JSON to its user message resource.
 */
package lv.tele2.app.entities.enums;

import com.google.gson.annotations.SerializedName;

import com.npdconcept.android.tele2.postpaid.R;

public enum StatusType {

    @SerializedName("Success")
    SUCCESS(R.string.msg_successfully_approved);

    /**
     * String resource id returned by getDescriptionId.
     */
    private final int descriptionId;

    StatusType(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }
}
