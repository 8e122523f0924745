/*
 * Holds descriptive data for one vehicle: brand, model, licence plate, vin and manufacture year.
 * It can be filled from explicit values or from a calculation result. Fields are package-private
 * so VehicleEntity$$Parcelable can reach them, so a new field must also be added to its write and
 * read.
 */
package lv.tele2.app.menu.services.servicelist;

import java.io.Serializable;

import lv.tele2.app.entities.KaskoCalculateResultObject;

import org.parceler.Parcel;

@Parcel
public class VehicleEntity implements Serializable {

    String brand;
    String model;
    String licensePlate;
    String vin;
    Integer manufactureDate;

    /**
     * VehicleEntity$$Parcelable.read uses this constructor to create an empty vehicle before it
     * sets each field.
     */
    public VehicleEntity() {

    }

    public String getBrand() {
        return brand;
    }

    public String getBrandAndModel() {
        // Joins brand and model with one space, and a missing part prints as null. For example,
        // brand "X" with a null model gives "X null".
        return String.format("%s %s", brand, model);
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public Integer getManufactureDate() {
        return manufactureDate;
    }

    public String getModel() {
        return model;
    }

    public String getVin() {
        return vin;
    }

    public VehicleEntity(String brand, String model, String licensePlate, String vin, Integer manufactureDate) {
        this.brand = brand;
        this.model = model;
        this.licensePlate = licensePlate;
        this.vin = vin;
        this.manufactureDate = manufactureDate;
    }

    /**
     * Copies the vehicle values from the result: the registration number becomes licensePlate, the
     * chassis number becomes vin and the release year becomes manufactureDate.
     */
    public VehicleEntity(KaskoCalculateResultObject resultObject) {
        this.brand = resultObject.getVehicleBrand();
        this.model = resultObject.getVehicleModel();
        this.licensePlate = resultObject.getVehicleRegNr();
        this.vin = resultObject.getVehicleChassisNr();
        this.manufactureDate = resultObject.getVehicleReleaseYear();
    }

}
