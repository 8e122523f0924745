package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Neither field has an initializer, so both getters return null until set. The list itself is
 * returned, not a copy.
 */
public class KaskoSpData implements Serializable {

  public KaskoCalculateResultObject getCalculateResult() {
    return calculateResult;
  }

  @c_2("CalculateResult")
  private KaskoCalculateResultObject calculateResult;

  public ArrayList<KaskoProductObject> getProducts() {
    return products;
  }

  @c_2("Products")
  private ArrayList<KaskoProductObject> products;

}
