/*
 * Models an insurance record as read from JSON. Policy id, IMEI, model and e-mail sit at the top
 * level, and car policy details are nested in the inner CarInsuranceDetails class under the key of
 * the same name. Every field is private and only getters exist, so values enter solely through
 * Gson's reflection.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class InsuranceVasEntity implements Serializable {

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * InsuranceVasEntity; its numbers are ints, so any key missing from the JSON reads as 0.
     */
    public class CarInsuranceDetails {
        @SerializedName("CarDocNo")
        private String carDocNo;
        @SerializedName("CarManufacturer")
        private String carManufacturer;
        @SerializedName("CarModel")
        private String carModel;
        @SerializedName("CarModelYear")
        private int carModelYear;
        @SerializedName("CarRegNo")
        private String carRegNo;
        @SerializedName("InsuranceLevel")
        private int insuranceLevel;
        @SerializedName("InsuredSumLimit")
        private int insuredSumLimit;
        @SerializedName("MinYearsOfExperience")
        private int minYearsOfExperience;
        /**
         * Both dates are parsed with whatever date format the Gson instance is configured with; a
         * value it cannot parse fails the whole read.
         */
        @SerializedName("OriginalEndDate")
        private Date originalEndDate;
        @SerializedName("OriginalStartDate")
        private Date originalStartDate;
        @SerializedName("ParkingDayDiscount")
        private int parkingDayDiscount;

        public String getCarDocNo() {
            return this.carDocNo;
        }

        public String getCarManufacturer() {
            return this.carManufacturer;
        }

        public String getCarModel() {
            return this.carModel;
        }

        public int getCarModelYear() {
            return this.carModelYear;
        }

        public String getCarRegNo() {
            return this.carRegNo;
        }

        public int getInsuranceLevel() {
            return this.insuranceLevel;
        }

        public int getInsuredSumLimit() {
            return this.insuredSumLimit;
        }

        public int getMinYearsOfExperience() {
            return this.minYearsOfExperience;
        }

        public Date getOriginalEndDate() {
            return this.originalEndDate;
        }

        public Date getOriginalStartDate() {
            return this.originalStartDate;
        }

        public int getParkingDayDiscount() {
            return this.parkingDayDiscount;
        }
    }

    /**
     * Null when the record has no CarInsuranceDetails object, so check it before reading the
     * nested getters.
     */
    @SerializedName("CarInsuranceDetails")
    private CarInsuranceDetails carInsuranceDetails;

    @SerializedName("Email")
    private String email;

    @SerializedName("InsuranceImei")
    private String insuranceImei;

    @SerializedName("InsuranceModel")
    private String insuranceModel;

    @SerializedName("PolicyId")
    private String policyId;

    public InsuranceVasEntity() {}

    public CarInsuranceDetails getCarInsuranceDetails() {
        return this.carInsuranceDetails;
    }

    public String getEmail() {
        return this.email;
    }

    public String getInsuranceImei() {
        return this.insuranceImei;
    }

    public String getInsuranceModel() {
        return this.insuranceModel;
    }

    public String getPolicyId() {
        return this.policyId;
    }
}
