/*
 * Reads an order's status and order number from the Status and OrderNr keys.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import lv.tele2.app.entities.enums.StatusType;

public class OrderVasResponseEntity {

    /**
     * Gson leaves this null when the JSON value matches no StatusType constant.
     */
    @SerializedName("Status")
    StatusType status;

    @SerializedName("OrderNr")
    String orderNr;

    public String getOrderNr() {
        return orderNr;
    }

    public StatusType getStatus() {
        return status;
    }
}
