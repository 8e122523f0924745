/*
 * Read-only reply with a numeric status and its text; status is an Integer, so a reply missing the
 * key gives null, not 0.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

public class InsuranceResponseObject {

    @SerializedName("status")
    Integer status;

    @SerializedName("status_text")
    String statusText;

    public InsuranceResponseObject() {}

    public Integer getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
