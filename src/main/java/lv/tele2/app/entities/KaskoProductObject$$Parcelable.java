/*
 * Wraps a KaskoProductObject so it can be carried through an Android Parcel, writing and reading
 * its six fields in one fixed order. write and read both use an IdentityCollection: an instance
 * already seen in the same pass is written as its identity number alone, and on reading that
 * number resolves back to the same instance. CREATOR is the platform entry point that rebuilds the
 * wrapper by calling read with a new collection. read must consume values in exactly the order
 * write emits them, so adding, removing or reordering a field means changing both methods
 * together.
 */
package lv.tele2.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.math.BigDecimal;

import lv.tele2.app.entities.enums.KaskoType;

import org.parceler.ParcelerRuntimeException;

public class KaskoProductObject$$Parcelable implements Parcelable, ParcelWrapper<KaskoProductObject> {

  /**
   * The wrapped object, set once by the constructor and handed back unchanged by getParcel.
   */
  private KaskoProductObject kaskoProductObject$$0;

  public KaskoProductObject$$Parcelable(KaskoProductObject kaskoProductObject$$2) {
    kaskoProductObject$$0 = kaskoProductObject$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection is created per call, so identities are shared only within this one write.
    KaskoProductObject$$Parcelable.write(kaskoProductObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(KaskoProductObject kaskoProductObject$$1, Parcel parcel$$1, int flags, IdentityCollection reference$$0) {
    // A result other than -1 means this instance was already written in this pass, so only its
    // identity is emitted and the fields are not repeated.
    int identity$$0 = reference$$0.getKey(kaskoProductObject$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // Registering before writing fields gives the instance its identity first, so a later
      // reference to it can be written as that number alone.
      identity$$0 = reference$$0.put(kaskoProductObject$$1);
      parcel$$1.writeInt(identity$$0);
      // Boxed fields are written as a marker int followed by the value only when present:
      // coverTheft true writes 1 then 1, false writes 1 then 0, and null writes just -1.
      if (kaskoProductObject$$1.coverTheft == null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(1);
          parcel$$1.writeInt(kaskoProductObject$$1.coverTheft ? 1 : 0);
      }
      if (kaskoProductObject$$1.productId == null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(1);
          parcel$$1.writeLong(kaskoProductObject$$1.productId);
      }
      parcel$$1.writeSerializable(kaskoProductObject$$1.excludingPremium);
      // The enum travels as its constant name, or as a null string when unset.
      parcel$$1.writeString(kaskoProductObject$$1.kaskoType == null ? null : kaskoProductObject$$1.kaskoType.name());
      parcel$$1.writeString(kaskoProductObject$$1.productName);
      parcel$$1.writeSerializable(kaskoProductObject$$1.monthlyPremium);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public KaskoProductObject getParcel() {
    return kaskoProductObject$$0;
  }

  public static final Parcelable.Creator<KaskoProductObject$$Parcelable> CREATOR = new Parcelable.Creator<KaskoProductObject$$Parcelable>() {
    public KaskoProductObject$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new KaskoProductObject$$Parcelable(KaskoProductObject$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }
    public KaskoProductObject$$Parcelable[] newArray(int size) {
      return new KaskoProductObject$$Parcelable[size];
    }
  };

  public static KaskoProductObject read(Parcel parcel$$3, IdentityCollection reference$$1) {
    int identity$$1 = parcel$$3.readInt();
    // An identity already in the collection returns the instance recorded for it, so shared
    // references come back as one object.
    if (reference$$1.containsKey(identity$$1)) {
      // A reserved identity belongs to an object still being built, and following it would form a
      // loop, so reading stops with an exception.
      if (reference$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (KaskoProductObject) reference$$1.get(identity$$1);
    }
    // handle keeps the number read from the parcel, while a new identity is reserved and bound to
    // the empty instance before any field is read.
    int handle$$0 = identity$$1;
    identity$$1 = reference$$1.reserve();
    KaskoProductObject kaskoProductObject$$3 = new KaskoProductObject();
    reference$$1.put(identity$$1, kaskoProductObject$$3);
    // The first readInt is the marker; the second is evaluated only when the marker is not
    // negative, matching the layout write produced.
    kaskoProductObject$$3.coverTheft = parcel$$3.readInt() < 0 ?
        null : parcel$$3.readInt() == 1;
    kaskoProductObject$$3.productId = parcel$$3.readInt() < 0 ?
        null : parcel$$3.readLong();
    kaskoProductObject$$3.excludingPremium = (BigDecimal) parcel$$3.readSerializable();
    String enum$$0 = parcel$$3.readString();
    // Enum.valueOf throws IllegalArgumentException if the name matches no KaskoType constant.
    kaskoProductObject$$3.kaskoType = (enum$$0 != null) ? Enum.valueOf(KaskoType.class, enum$$0) : null;
    kaskoProductObject$$3.productName = parcel$$3.readString();
    kaskoProductObject$$3.monthlyPremium = (BigDecimal) parcel$$3.readSerializable();
    // Registering under the parcel's own number lets later identities in the same stream resolve
    // to this instance.
    reference$$1.put(handle$$0, kaskoProductObject$$3);
    return kaskoProductObject$$3;
  }

}
