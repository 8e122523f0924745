package lv.tele2.app.entities;

import ce.c_2;

import java.util.List;

public class OwnedLorraNexResponse {

    @c_2("Msisdns")
    List<LorraNexEntity> msisdns;

    /**
     * Keeps the given list reference. getMsisdns returns that same list, so changes on either side
     * are shared.
     */
    public OwnedLorraNexResponse(List<LorraNexEntity> msisdns) {
        this.msisdns = msisdns;
    }

    public List<LorraNexEntity> getMsisdns() {
        return msisdns;
    }
}
