package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnedmsisdnResponse implements Serializable {

    /**
     * A single String, unlike the list held under the same key in OwnedLorraNexResponse.
     */
    @SerializedName("Msisdns")
    String msisdns;

    public String getMsisdns() {
        return msisdns;
    }

    public void setMsisdns(String msisdns) {
        this.msisdns = msisdns;
    }
}
