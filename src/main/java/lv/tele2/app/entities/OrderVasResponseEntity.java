package lv.tele2.app.entities;

import ce.c_2;

import lv.tele2.app.entities.enums.StatusType;

/**
 * Both values stay null until set. The getters return them unchanged.
 */
public class OrderVasResponseEntity {

    @c_2("Status")
    StatusType status;

    @c_2("OrderNr")
    String orderNr;

    public String getOrderNr() {
        return orderNr;
    }

    public StatusType getStatus() {
        return status;
    }
}
