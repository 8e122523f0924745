/*
 * Gson fills a numeric status and its text from JSON; there are no accessors, so only reflection
 * reads them.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

public class KaskoStatusResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("status_text")
    private String statusText;

}
