/*
 * Holds a customer's access role, read from JSON as "Admin" or "Limited".
 */
package lv.tele2.app.entities.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum CustomerRole implements Serializable {

    @SerializedName("Admin")
    OWNER,

    @SerializedName("Limited")
    LIMITED;

    /**
     * Uses valueOf, so it expects "OWNER" or "LIMITED"; "Admin", other text or null give null.
     */
    public static CustomerRole parse(String value) {
        if (value == null) {
            return null;
        }

        try {
            return CustomerRole.valueOf(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
