package lv.tele2.app.entities.enums;

import ce.c_2;

import java.io.Serializable;

public enum CustomerRole implements Serializable {

    @c_2("Admin")
    OWNER,

    @c_2("Limited")
    LIMITED;

    /**
     * Matches constant names only ("OWNER", "LIMITED"), case-sensitive. Null or unmatched text
     * returns null instead of throwing.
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
