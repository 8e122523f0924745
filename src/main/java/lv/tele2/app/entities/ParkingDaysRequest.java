/*
 * Wraps a list of date strings; with no @SerializedName, Gson uses the field name dates as the
 * key.
 */
package lv.tele2.app.entities;

import java.util.List;

public class ParkingDaysRequest {
    private List<String> dates;

    public ParkingDaysRequest(List<String> monthDates) {
        dates = monthDates;
    }
}
