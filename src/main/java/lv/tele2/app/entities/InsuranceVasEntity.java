package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;
import java.util.Date;

public class InsuranceVasEntity implements Serializable {

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * InsuranceVasEntity. It has getters only and no setters.
     */
    public class CarInsuranceDetails {
        @c_2("CarDocNo")
        private String carDocNo;
        @c_2("CarManufacturer")
        private String carManufacturer;
        @c_2("CarModel")
        private String carModel;
        /**
         * The int fields read as 0 when never filled. A model year or sum limit of 0 therefore
         * also means missing.
         */
        @c_2("CarModelYear")
        private int carModelYear;
        @c_2("CarRegNo")
        private String carRegNo;
        @c_2("InsuranceLevel")
        private int insuranceLevel;
        @c_2("InsuredSumLimit")
        private int insuredSumLimit;
        @c_2("MinYearsOfExperience")
        private int minYearsOfExperience;
        /**
         * Both dates are null until filled. The getters hand out the stored Date objects
         * themselves, and Date is mutable, so a caller changing one changes this entity.
         */
        @c_2("OriginalEndDate")
        private Date originalEndDate;
        @c_2("OriginalStartDate")
        private Date originalStartDate;
        @c_2("ParkingDayDiscount")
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
     * No setter or constructor in this class assigns this, so here it is only read.
     */
    private CarInsuranceDetails carInsuranceDetails;

    @c_2("Email")
    private String email;

    @c_2("InsuranceImei")
    private String insuranceImei;

    @c_2("InsuranceModel")
    private String insuranceModel;

    @c_2("PolicyId")
    private String policyId;

    /**
     * All fields start null.
     */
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
