package lv.tele2.app.entities;

import ce.c_2;

public class InsuranceResponseObject {

    /**
     * Boxed Integer, so status may be null. Unboxing it straight into an int would throw
     * NullPointerException.
     */
    @c_2("status")
    Integer status;

    @c_2("status_text")
    String statusText;

    public InsuranceResponseObject() {}

    public Integer getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
