package lv.tele2.app.entities.enums;

import ce.c_2;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Only SUCCESS exists. Its descriptionId is the approval message.
 */
public enum StatusType {

    @c_2("Success")
    SUCCESS(R.string.msg_successfully_approved);

    private final int descriptionId;

    StatusType(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }
}
