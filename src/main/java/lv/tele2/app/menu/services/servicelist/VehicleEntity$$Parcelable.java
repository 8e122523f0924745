/*
 * Lets a VehicleEntity be sent through an Android Parcel, either alone through CREATOR and
 * writeToParcel, or nested inside a policy through the static write and read with the caller's
 * tracker. An identity number comes first, so an instance written twice is stored once and read
 * back as one object. The five fields follow in a fixed order, and read must match write field for
 * field.
 */
package lv.tele2.app.menu.services.servicelist;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class VehicleEntity$$Parcelable
    implements Parcelable, ParcelWrapper<VehicleEntity>
{

  private VehicleEntity vehicleEntity;
  public static final Parcelable.Creator<VehicleEntity$$Parcelable> CREATOR = new Parcelable.Creator<VehicleEntity$$Parcelable>() {


    public VehicleEntity$$Parcelable createFromParcel(Parcel parcel) {
      return new VehicleEntity$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public VehicleEntity$$Parcelable[] newArray(int size) {
      return new VehicleEntity$$Parcelable[size];
    }

  }
  ;

  public VehicleEntity$$Parcelable(VehicleEntity vehicleEntity) {
    super();
    this.vehicleEntity = vehicleEntity;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(vehicleEntity, parcel, flags, new IdentityCollection());
  }

  /**
   * For an instance already in the tracker, only its id is written. A new instance is registered
   * and its fields follow.
   */
  public static void write(VehicleEntity vehicleEntity, Parcel parcel, int flags, IdentityCollection tracker) {
    int identity = tracker.getKey(vehicleEntity);
    if ((identity != -1)) {
      parcel.writeInt(identity);
    } else {
      identity = tracker.put(vehicleEntity);
      parcel.writeInt(identity);
      parcel.writeString(vehicleEntity.licensePlate);
      // The nullable year is preceded by a marker: null writes only -1, and a value writes 1
      // followed by the year.
      if ((vehicleEntity.manufactureDate == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(vehicleEntity.manufactureDate);
      }
      parcel.writeString(vehicleEntity.model);
      parcel.writeString(vehicleEntity.vin);
      parcel.writeString(vehicleEntity.brand);
    }
  }

  @Override
  public VehicleEntity getParcel() {
    return vehicleEntity;
  }

  /**
   * Returns the vehicle already built for a known id and throws on an id that is still reserved.
   * Otherwise it builds a new vehicle, reading the fields in the order write produced them.
   */
  public static VehicleEntity read(Parcel parcel, IdentityCollection tracker) {
    int identity = parcel.readInt();
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((VehicleEntity) tracker.get(identity));
      }
    } else {
      int reservedId = tracker.reserve();
      VehicleEntity vehicleEntity = new VehicleEntity();
      tracker.put(reservedId, vehicleEntity);
      vehicleEntity.licensePlate = parcel.readString();
      int manufactureDateMarker = parcel.readInt();
      vehicleEntity.manufactureDate = ((manufactureDateMarker < 0)?null:parcel.readInt());
      vehicleEntity.model = parcel.readString();
      vehicleEntity.vin = parcel.readString();
      vehicleEntity.brand = parcel.readString();
      // Storing the vehicle under the id read first lets later references in the same parcel
      // resolve to this object.
      tracker.put(identity, vehicleEntity);
      return vehicleEntity;
    }
  }

}
