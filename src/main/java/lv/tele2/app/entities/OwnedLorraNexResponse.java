/*
 * Wraps the list of LorraNexEntity items found under the Msisdns key.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OwnedLorraNexResponse {

    @SerializedName("Msisdns")
    List<LorraNexEntity> msisdns;

    public OwnedLorraNexResponse(List<LorraNexEntity> msisdns) {
        this.msisdns = msisdns;
    }

    /**
     * Returns the list that was passed in or parsed, not a copy.
     */
    public List<LorraNexEntity> getMsisdns() {
        return msisdns;
    }
}
