package lv.tele2.app.entities;

import ce.c_2;

/**
 * Has no getters or setters. status defaults to 0 and statusText to null.
 */
public class KaskoStatusResponse {

    @c_2("status")
    private int status;

    @c_2("status_text")
    private String statusText;

}
