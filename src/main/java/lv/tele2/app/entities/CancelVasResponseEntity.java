/*
 * Response to a cancel request: status, order number and an SMS success flag read from JSON.
 * IsSmsSuccess is a primitive, so it reads false when the key is absent.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import lv.tele2.app.entities.enums.StatusType;

public class CancelVasResponseEntity {

    @SerializedName("Status")
    StatusType status;

    @SerializedName("OrderNr")
    String orderNr;

    @SerializedName("IsSmsSuccess")
    boolean isSmsSuccess;

    public String getOrderNr() {
        return orderNr;
    }

    public StatusType getStatus() {
        return status;
    }

    public boolean isSmsSuccess() {
        return isSmsSuccess;
    }
}
