/*
 * Read-only car insurance details filled from JSON: insured sum limit, insurance level, parking
 * day discount, minimum years of experience, original start and end dates, and car document, year,
 * manufacturer, registration and model. Numeric fields are boxed, so a key missing from the JSON
 * leaves null, and callers must check before unboxing.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CarInsuranceDetailsObject {

    @SerializedName("InsuredSumLimit")
    Integer insuredSumLimit;

    @SerializedName("InsuranceLevel")
    Integer insuranceLevel;

    /**
     * Double rather than BigDecimal, so the discount is held as a binary floating-point value.
     */
    @SerializedName("ParkingDayDiscount")
    Double parkingDayDiscount;

    @SerializedName("MinYearsOfExperience")
    Integer minYearsOfExperience;

    @SerializedName("OriginalStartDate")
    Date originalStartDate;

    @SerializedName("OriginalEndDate")
    Date originalEndDate;

    @SerializedName("CarDocNo")
    String carDocNo;

    @SerializedName("CarModelYear")
    Integer carModelYear;

    @SerializedName("CarManufacturer")
    String carManufacturer;

    @SerializedName("CarRegNo")
    String carRegNo;

    @SerializedName("CarModel")
    String carModel;

    /**
     * No field is set here, so each one stays null until assigned from JSON.
     */
    public CarInsuranceDetailsObject() {
    }

    public String getCarDocNo() {
        return carDocNo;
    }

    public String getCarManufacturer() {
        return carManufacturer;
    }

    public String getCarModel() {
        return carModel;
    }

    public Integer getCarModelYear() {
        return carModelYear;
    }

    public String getCarRegNo() {
        return carRegNo;
    }

    public Integer getInsuranceLevel() {
        return insuranceLevel;
    }

    public Integer getInsuredSumLimit() {
        return insuredSumLimit;
    }

    public Integer getMinYearsOfExperience() {
        return minYearsOfExperience;
    }

    public Date getOriginalEndDate() {
        return originalEndDate;
    }

    public Date getOriginalStartDate() {
        return originalStartDate;
    }

    public Double getParkingDayDiscount() {
        return parkingDayDiscount;
    }
}
