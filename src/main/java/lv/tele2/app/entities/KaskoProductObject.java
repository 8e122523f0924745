/*
 * Holds one product offer read by Gson from JSON: theft cover, two premium amounts, an id, a name,
 * and a kaskoType. @Parcel lets the generated wrapper read and write its package-private fields
 * directly, and the class is also Serializable; kaskoType is the only field with a setter.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lv.tele2.app.entities.enums.KaskoType;

import org.parceler.Parcel;

@Parcel
public class KaskoProductObject implements Serializable {

    /**
     * Boxed types let null stand for a missing key, and the wrapper keeps that null through its
     * marker ints.
     */
    @SerializedName("CoverTheft")
    Boolean coverTheft;
    @SerializedName("ExcludingPremium")
    BigDecimal excludingPremium;
    @SerializedName("MonthlyPremium")
    BigDecimal monthlyPremium;
    @SerializedName("ProductId")
    Long productId;
    @SerializedName("ProductName")
    String productName;

    /**
     * Starts as MINI when built with the no-arg constructor, but the wrapper's read overwrites it,
     * so a null written there comes back null and not MINI.
     */
    KaskoType kaskoType = KaskoType.MINI;

    public Boolean getCoverTheft() {
        return coverTheft;
    }

    public BigDecimal getExcludingPremium() {
        return excludingPremium;
    }

    public KaskoType getKaskoType() {
        return kaskoType;
    }

    public BigDecimal getMonthlyPremium() {
        return monthlyPremium;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setKaskoType(KaskoType kaskoType) {
        this.kaskoType = kaskoType;
    }
}
