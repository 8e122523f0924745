package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;

/**
 * Getters only. Every field is a String or a boxed number, so any value may be null, and unboxing
 * getMaxDaysExcluded, getSumInsured, getVehicleReleaseYear or getWaitingPeriod into a primitive
 * throws NullPointerException when absent.
 */
public class KaskoCalculateResultObject implements Serializable {

    /**
     * Excess percentages and amounts are kept as text, so they must be parsed before any
     * arithmetic.
     */
    @c_2("ExcessDamagePercentage")
    private String excessDamagePercentage;
    @c_2("ExcessOtherAmount")
    private String excessOtherAmount;
    @c_2("ExcessTheftFromCarAmount")
    private String excessTheftFromCarAmount;
    @c_2("ExcessTheftPercentage")
    private String excessTheftPercentage;
    @c_2("MaxDaysExcluded")
    private Integer maxDaysExcluded;
    /**
     * Long, unlike the other numeric fields here, which are Integer.
     */
    @c_2("SumInsured")
    private Long sumInsured;
    @c_2("VehicleBrand")
    private String vehicleBrand;
    @c_2("VehicleChassisNr")
    private String vehicleChassisNr;
    @c_2("VehicleModel")
    private String vehicleModel;
    @c_2("VehicleRegCertNr")
    private String vehicleRegCertNr;
    @c_2("VehicleRegNr")
    private String vehicleRegNr;
    @c_2("VehicleReleaseYear")
    private Integer vehicleReleaseYear;
    @c_2("WaitingPeriod")
    private Integer waitingPeriod;

    public String getExcessDamagePercentage() {
        return this.excessDamagePercentage;
    }

    public String getExcessOtherAmount() {
        return this.excessOtherAmount;
    }

    public String getExcessTheftFromCarAmount() {
        return this.excessTheftFromCarAmount;
    }

    public String getExcessTheftPercentage() {
        return this.excessTheftPercentage;
    }

    public Integer getMaxDaysExcluded() {
        return this.maxDaysExcluded;
    }

    public Long getSumInsured() {
        return this.sumInsured;
    }

    public String getVehicleBrand() {
        return this.vehicleBrand;
    }

    public String getVehicleChassisNr() {
        return this.vehicleChassisNr;
    }

    public String getVehicleModel() {
        return this.vehicleModel;
    }

    public String getVehicleRegCertNr() {
        return this.vehicleRegCertNr;
    }

    public String getVehicleRegNr() {
        return this.vehicleRegNr;
    }

    public Integer getVehicleReleaseYear() {
        return this.vehicleReleaseYear;
    }

    public Integer getWaitingPeriod() {
        return this.waitingPeriod;
    }
}
