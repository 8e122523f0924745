package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;
import java.math.BigDecimal;

import lv.tele2.app.entities.enums.KaskoType;

import org.parceler.Parcel;

/**
 * Fields are package-private so KaskoProductObject$$Parcelable in this package can read and write
 * them directly. Making them private breaks that class.
 */
@Parcel
public class KaskoProductObject implements Serializable {

    @c_2("CoverTheft")
    Boolean coverTheft;
    @c_2("ExcludingPremium")
    BigDecimal excludingPremium;
    @c_2("MonthlyPremium")
    BigDecimal monthlyPremium;
    @c_2("ProductId")
    Long productId;
    @c_2("ProductName")
    String productName;

    /**
     * Not one of the annotated fields. It starts as MINI until setKaskoType, but a parcel
     * round-trip can leave it null.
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
