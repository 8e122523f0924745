/*
 * Writes and reads an insurance data holder to and from an Android Parcel. Each holder is written
 * as an identity number, followed on first sight only by its policy list (a size, or -1 for null,
 * then each policy) and its selected policy. The identity collection is passed on to the policy
 * reads and writes so they share one numbering. The CREATOR rebuilds the wrapper from a parcel,
 * and getParcel returns the wrapped holder.
 */
package lv.tele2.app.menu.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.menu.services.servicelist.PolicyEntity;
import lv.tele2.app.menu.services.servicelist.PolicyEntity$$Parcelable;

import org.parceler.ParcelerRuntimeException;

public class InsuranceDataHolder$$Parcelable implements Parcelable, ParcelWrapper<InsuranceDataHolder> {

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<InsuranceDataHolder$$Parcelable> CREATOR
      = new Parcelable.Creator<InsuranceDataHolder$$Parcelable>() {
    @Override
    public InsuranceDataHolder$$Parcelable createFromParcel(Parcel parcel) {
      return new InsuranceDataHolder$$Parcelable(InsuranceDataHolder$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public InsuranceDataHolder$$Parcelable[] newArray(int size) {
      return new InsuranceDataHolder$$Parcelable[size];
    }
  };

  private InsuranceDataHolder insuranceDataHolder$$0;

  public InsuranceDataHolder$$Parcelable(InsuranceDataHolder insuranceDataHolder$$1) {
    insuranceDataHolder$$0 = insuranceDataHolder$$1;
  }

  /**
   * Read must mirror write field for field: identity, list size, each policy, then the selected
   * policy.
   */
  public static InsuranceDataHolder read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$0.readInt();
    // A known identity that is still only reserved means the holder is referenced from inside its
    // own construction, which cannot be resolved; otherwise the instance built earlier is
    // returned.
    if (identityMap$$0.containsKey(identity$$0)) {
        if (identityMap$$0.isReserved(identity$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (InsuranceDataHolder) identityMap$$0.get(identity$$0);
    }
    int reservation$$0 = identityMap$$0.reserve();
    InsuranceDataHolder insuranceDataHolder$$2 = new InsuranceDataHolder();
    // Registered under the reservation before its fields are read, and under the stream identity
    // once they are complete.
    identityMap$$0.put(reservation$$0, insuranceDataHolder$$2);
    int int$$0 = parcel$$0.readInt();
    ArrayList<PolicyEntity> list$$0;
    // A negative size marks a null list; for example, size 2 reads two policy records, while -1
    // leaves the field null.
    if (int$$0 < 0) {
        list$$0 = null;
    } else {
        list$$0 = new ArrayList<>(int$$0);
        for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
            list$$0.add(PolicyEntity$$Parcelable.read(parcel$$0, identityMap$$0));
        }
    }
    insuranceDataHolder$$2.policyEntityList = list$$0;
    insuranceDataHolder$$2.selectedPolicy = PolicyEntity$$Parcelable.read(parcel$$0, identityMap$$0);
    identityMap$$0.put(identity$$0, insuranceDataHolder$$2);
    return insuranceDataHolder$$2;
  }

  public static void write(InsuranceDataHolder insuranceDataHolder$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(insuranceDataHolder$$3);
    // Already written in this parcel: only its identity is emitted, and the reader returns the
    // instance it built before.
    if (identity$$1 != -1) {
        parcel$$2.writeInt(identity$$1);
    } else {
        parcel$$2.writeInt(identityMap$$1.put(insuranceDataHolder$$3));
        List<PolicyEntity> policyEntityList$$0 = insuranceDataHolder$$3.policyEntityList;
        if (policyEntityList$$0 == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(policyEntityList$$0.size());
            for (PolicyEntity policyEntity$$0 : insuranceDataHolder$$3.policyEntityList) {
                PolicyEntity$$Parcelable.write(policyEntity$$0, parcel$$2, flags, identityMap$$1);
            }
        }
        PolicyEntity$$Parcelable.write(insuranceDataHolder$$3.selectedPolicy, parcel$$2, flags, identityMap$$1);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(insuranceDataHolder$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public InsuranceDataHolder getParcel() {
    return insuranceDataHolder$$0;
  }
}
