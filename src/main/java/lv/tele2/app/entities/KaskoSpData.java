/*
 * Groups a calculation result with the list of products, both filled by Gson from the
 * CalculateResult and Products keys.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class KaskoSpData implements Serializable {

  public KaskoCalculateResultObject getCalculateResult() {
    return calculateResult;
  }

  @SerializedName("CalculateResult")
  private KaskoCalculateResultObject calculateResult;

  public ArrayList<KaskoProductObject> getProducts() {
    return products;
  }

  /**
   * Null when the key is absent; the getter returns this list itself, so changes made by callers
   * show up here.
   */
  @SerializedName("Products")
  private ArrayList<KaskoProductObject> products;

}
