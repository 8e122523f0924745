/*
 * Wraps a PolicyEntity so it can be sent through an Android Parcel, writing and reading its fields
 * in one fixed order. The static write and read methods do the work, and the same methods serve
 * nested use. CREATOR and writeToParcel each start a fresh IdentityCollection. The same tracker is
 * then passed to KaskoProductObject$$Parcelable and VehicleEntity$$Parcelable, so an instance
 * referenced twice in the graph is written once and restored as one object. Nullable boxed values
 * and lists are preceded by an int marker, where -1 means null. Read must consume exactly what
 * write produced, so the field order in both methods has to stay in step.
 */
package lv.tele2.app.menu.services.servicelist;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lv.tele2.app.entities.KaskoProductObject;
import lv.tele2.app.entities.KaskoProductObject$$Parcelable;
import lv.tele2.app.entities.enums.KaskoType;

import org.parceler.ParcelerRuntimeException;

public class PolicyEntity$$Parcelable
    implements Parcelable, ParcelWrapper<PolicyEntity>
{

  /**
   * The wrapped entity, set by the constructor and returned by getParcel.
   */
  private PolicyEntity policyEntity;
  /**
   * Android calls this to rebuild the wrapper from a parcel. Each call starts a new identity
   * tracker, so ids from other parcels are never mixed in.
   */
  public static final Parcelable.Creator<PolicyEntity$$Parcelable> CREATOR = new Parcelable.Creator<PolicyEntity$$Parcelable>() {


    public PolicyEntity$$Parcelable createFromParcel(Parcel parcel) {
      return new PolicyEntity$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PolicyEntity$$Parcelable[] newArray(int size) {
      return new PolicyEntity$$Parcelable[size];
    }

  }
  ;

  public PolicyEntity$$Parcelable(PolicyEntity policyEntity) {
    super();
    this.policyEntity = policyEntity;
  }

  public int describeContents() {
    // Only plain values and serialized objects are written, with no file descriptors, so no
    // special content flags are reported.
    return  0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(policyEntity, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the entity's identity number first. If the tracker has already seen this exact
   * instance, only that number is written and all fields are skipped; read then returns the
   * instance it already built. Otherwise the instance is registered and every field follows, in
   * the order read expects.
   */
  public static void write(PolicyEntity policyEntity, Parcel parcel, int flags, IdentityCollection tracker) {
    int identity = tracker.getKey(policyEntity);
    if ((identity != -1)) {
      parcel.writeInt(identity);
    } else {
      identity = tracker.put(policyEntity);
      parcel.writeInt(identity);
      parcel.writeSerializable(policyEntity.frontRight);
      parcel.writeSerializable(policyEntity.rearLeft);
      // Nullable Integer: writes -1 for null, otherwise 1 followed by the value. For example,
      // driverExperience 5 writes 1 and then 5.
      if ((policyEntity.driverExperience == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(policyEntity.driverExperience);
      }
      ArrayList<KaskoProductObject> kaskoProductObjects = policyEntity.kaskoProductObjects;
      // For the list, the marker also carries the size: -1 means null, 0 means an empty list, and
      // any other n means n products follow. Each product goes through the shared tracker, so a
      // product that is also referenced elsewhere is written only once.
      if ((kaskoProductObjects == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(kaskoProductObjects.size());
        for (KaskoProductObject kaskoProductObject : policyEntity.kaskoProductObjects) {
          KaskoProductObject$$Parcelable.write(kaskoProductObject, parcel, flags, tracker);
        }
      }
      if ((policyEntity.coverTheft == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // After the presence marker the Boolean is written as 1 or 0, so all three states (null,
        // false, true) survive the round trip.
        parcel.writeInt(((policyEntity.coverTheft)?1:0));
      }
      parcel.writeString(policyEntity.clientFullName);
      parcel.writeString(policyEntity.clientPersonalCode);
      // The single product shares the tracker with the list above. If it is the same instance as a
      // list element, only its id is written here.
      KaskoProductObject$$Parcelable.write(policyEntity.kaskoProduct, parcel, flags, tracker);
      parcel.writeSerializable(policyEntity.contractEnd);
      if ((policyEntity.pending == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((policyEntity.pending)?1:0));
      }
      parcel.writeSerializable(policyEntity.frontPanel);
      parcel.writeString(policyEntity.policyNo);
      parcel.writeSerializable(policyEntity.calculationDate);
      if ((policyEntity.sumInsured == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(policyEntity.sumInsured);
      }
      parcel.writeSerializable(policyEntity.monthlyPayment);
      // id is a primitive long, so it is written without a null marker.
      parcel.writeLong(policyEntity.id);
      if ((policyEntity.productNr == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(policyEntity.productNr);
      }
      parcel.writeString(policyEntity.clientPhoneNumber);
      parcel.writeString(policyEntity.clientEmail);
      parcel.writeString(policyEntity.policyName);
      parcel.writeString(policyEntity.carRegistrationNumber);
      // The enum is stored by its constant name, and null stays null. Read maps the name back with
      // Enum.valueOf, so it must still match a KaskoType constant when read.
      parcel.writeString(((policyEntity.kaskoType == null)?null:policyEntity.kaskoType.name()));
      List<Date> terminateDates = policyEntity.terminateDates;
      // Uses the same scheme as the product list (size, or -1 for null). Each date is written as a
      // serialized object.
      if ((terminateDates == null)) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(policyEntity.terminateDates.size());
        for (Date date : policyEntity.terminateDates) {
          parcel.writeSerializable(date);
        }
      }
      parcel.writeSerializable(policyEntity.contractStart);
      // The nested vehicle goes through its own wrapper with the same tracker, so a shared vehicle
      // instance is also written once.
      VehicleEntity$$Parcelable.write(policyEntity.vehicleEntity, parcel, flags, tracker);
      parcel.writeString(policyEntity.carRegistrationDocumentNumber);
    }
  }

  @Override
  public PolicyEntity getParcel() {
    return policyEntity;
  }

  /**
   * Reads the identity number first. A known, finished id returns the instance already built,
   * which keeps shared references shared. A known id that is only reserved means this object is
   * still being read and refers back to itself, which cannot be completed, so read throws. An
   * unknown id builds a new entity.
   */
  public static PolicyEntity read(Parcel parcel, IdentityCollection tracker) {
    int identity = parcel.readInt();
    if (tracker.containsKey(identity)) {
      if (tracker.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((PolicyEntity) tracker.get(identity));
      }
    } else {
      // An id is reserved and the empty entity is stored under it before any field is read. The
      // nested product and vehicle reads below then use the same tracker.
      int reservedId = tracker.reserve();
      // The no-arg constructor's defaults for contractStart, contractEnd and terminateDates are
      // replaced below by whatever was written, including null.
      PolicyEntity policyEntity = new PolicyEntity();
      tracker.put(reservedId, policyEntity);
      policyEntity.frontRight = ((File) parcel.readSerializable());
      policyEntity.rearLeft = ((File) parcel.readSerializable());
      int driverExperienceMarker = parcel.readInt();
      // A negative marker means null; otherwise the next int is the value. For example, -1 gives
      // null, while 1 followed by 5 gives 5.
      policyEntity.driverExperience = ((driverExperienceMarker < 0)?null:parcel.readInt());
      int kaskoProductCount = parcel.readInt();
      ArrayList<KaskoProductObject> kaskoProductObjects;
      if ((kaskoProductCount < 0)) {
        kaskoProductObjects = null;
      } else {
        // The count from the parcel sizes the list. A count of 0 gives an empty list, not null.
        kaskoProductObjects = new ArrayList<KaskoProductObject>(kaskoProductCount);
        for (int i = 0;(i<kaskoProductCount); i++) {
          KaskoProductObject kaskoProductObject = KaskoProductObject$$Parcelable.read(parcel, tracker);
          kaskoProductObjects.add(kaskoProductObject);
        }
      }
      policyEntity.kaskoProductObjects = kaskoProductObjects;
      int coverTheftMarker = parcel.readInt();
      // Only 1 reads as true and any other value as false. A negative marker gives null.
      policyEntity.coverTheft = ((coverTheftMarker < 0)?null:(parcel.readInt() == 1));
      policyEntity.clientFullName = parcel.readString();
      policyEntity.clientPersonalCode = parcel.readString();
      policyEntity.kaskoProduct = KaskoProductObject$$Parcelable.read(parcel, tracker);
      policyEntity.contractEnd = ((Date) parcel.readSerializable());
      int pendingMarker = parcel.readInt();
      policyEntity.pending = ((pendingMarker < 0)?null:(parcel.readInt() == 1));
      policyEntity.frontPanel = ((File) parcel.readSerializable());
      policyEntity.policyNo = parcel.readString();
      policyEntity.calculationDate = ((Date) parcel.readSerializable());
      int sumInsuredMarker = parcel.readInt();
      policyEntity.sumInsured = ((sumInsuredMarker < 0)?null:parcel.readLong());
      policyEntity.monthlyPayment = ((BigDecimal) parcel.readSerializable());
      policyEntity.id = parcel.readLong();
      int productNrMarker = parcel.readInt();
      policyEntity.productNr = ((productNrMarker < 0)?null:parcel.readLong());
      policyEntity.clientPhoneNumber = parcel.readString();
      policyEntity.clientEmail = parcel.readString();
      policyEntity.policyName = parcel.readString();
      policyEntity.carRegistrationNumber = parcel.readString();
      String kaskoTypeName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException if the name matches no KaskoType constant.
      policyEntity.kaskoType = ((kaskoTypeName == null)?null:((KaskoType) Enum.valueOf(KaskoType.class, kaskoTypeName)));
      int terminateDateCount = parcel.readInt();
      List<Date> terminateDates;
      if ((terminateDateCount < 0)) {
        terminateDates = null;
      } else {
        terminateDates = new ArrayList<Date>(terminateDateCount);
        for (int j = 0;(j<terminateDateCount); j++) {
          Date date = ((Date) parcel.readSerializable());
          terminateDates.add(date);
        }
      }
      policyEntity.terminateDates = terminateDates;
      policyEntity.contractStart = ((Date) parcel.readSerializable());
      policyEntity.vehicleEntity = VehicleEntity$$Parcelable.read(parcel, tracker);
      policyEntity.carRegistrationDocumentNumber = parcel.readString();
      // The entity is stored again under the id read at the start, so later references to that id
      // in the same parcel resolve to this instance.
      tracker.put(identity, policyEntity);
      return policyEntity;
    }
  }

}
