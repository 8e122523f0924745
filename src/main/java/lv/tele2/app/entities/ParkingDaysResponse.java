/*
 * Reads sp_data whose ParkingDays entry may be a list of strings or a single string, and turns
 * either form into Date objects using FormatUtils.isoDateFormat.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lv.tele2.app.utils.FormatUtils;

import timber.log.Timber;

public class ParkingDaysResponse {
  public SpData getSpData() {
    return spData;
  }

  @SerializedName("sp_data")
  SpData spData;


  /**
   * An inner class, so each SpData belongs to a ParkingDaysResponse instance.
   */
  public class SpData {
    // either a list of date strings or a single date string
    @SerializedName("ParkingDays")
    Object parkingDays;

    /**
     * Any other value, including null, yields an empty list.
     */
    public List<Date> getParkingDays() {
      List<Date> datesList = new ArrayList<>();
      Date date;
      try {
        // Gson reads a JSON array into an Object field as an ArrayList and a JSON string as a
        // String, so these two branches cover both forms.
        if (parkingDays instanceof ArrayList) {
          for (String strDate : (ArrayList<String>) parkingDays) {
            date = FormatUtils.isoDateFormat.parse(String.valueOf(strDate));
            datesList.add(date);
          }
        } else if (parkingDays instanceof String){
          date = FormatUtils.isoDateFormat.parse(String.valueOf(parkingDays));
          datesList.add(date);
        }
      } catch (ParseException p) {
          Timber.d(p);
      }

      return datesList;
    }

  }

}
