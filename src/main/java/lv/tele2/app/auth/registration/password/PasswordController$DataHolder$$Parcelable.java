/*
 * Carries a PasswordController.DataHolder through an Android Parcel by writing and reading its
 * three fields in one fixed order. writeToParcel and createFromParcel each start a fresh
 * ParcelIdentityMap and hand off to the static write and read methods, which other wrappers can
 * call with a shared map. The map gives each instance an integer identity. The first time an
 * instance appears, its identity is written followed by its fields; any later appearance writes
 * only the identity, so read returns the same object rather than a copy.
 */
package lv.tele2.app.auth.registration.password;

import android.os.Parcel;
import android.os.Parcelable;

import flow.PasswordFlowType;

import lv.tele2.app.entities.auth.PasswordTypeResponse;

import org.parceler.ParcelerRuntimeException;

import parceling.ParcelIdentityMap;
import parceling.ParcelWrapper;

/**
 * Holds the DataHolder being written, or the one just read. getParcel returns it unchanged.
 */
public class PasswordController$DataHolder$$Parcelable implements Parcelable, ParcelWrapper<PasswordController.DataHolder>
{
    private PasswordController.DataHolder dataHolder;

    public PasswordController$DataHolder$$Parcelable(PasswordController.DataHolder holder) {
        this.dataHolder = holder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dataHolder, parcel, flags, new ParcelIdentityMap());
    }

    /**
     * write and read must agree on field order: the serializable response, then msisdn, then the
     * flow type name. If one is changed without the other, every value after the change is read
     * into the wrong field.
     */
    public static void write(PasswordController.DataHolder holder, Parcel parcel, int flags, ParcelIdentityMap identityMap) {
        int key = identityMap.getKey(holder);
        if (key != -1) {
            // Already written: only a reference to the earlier instance is stored.
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.add(holder));
            parcel.writeSerializable(holder.passwordTypeResponse);
            parcel.writeString(holder.msisdn);
            // The enum is stored by constant name, and a null flow type is written as a null
            // string. Reordering PasswordFlowType constants therefore leaves stored data valid,
            // but renaming a constant makes Enum.valueOf throw when the old name is read back.
            parcel.writeString(holder.flowType == null ? null : holder.flowType.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public lv.tele2.app.auth.registration.password.PasswordController.DataHolder getParcel() {
        return dataHolder;
    }

    public static final Parcelable.Creator<lv.tele2.app.auth.registration.password.PasswordController$DataHolder$$Parcelable> CREATOR = new Creator();

    static class Creator implements Parcelable.Creator<lv.tele2.app.auth.registration.password.PasswordController$DataHolder$$Parcelable>
    {
        @Override
        public lv.tele2.app.auth.registration.password.PasswordController$DataHolder$$Parcelable createFromParcel(Parcel parcel) {
            return new lv.tele2.app.auth.registration.password.PasswordController$DataHolder$$Parcelable(read(parcel, new ParcelIdentityMap()));
        }

        @Override
        public lv.tele2.app.auth.registration.password.PasswordController$DataHolder$$Parcelable[] newArray(int size) {
            return new lv.tele2.app.auth.registration.password.PasswordController$DataHolder$$Parcelable[size];
        }
    }

    /**
     * An identity already in the map returns the instance built earlier. An identity that is only
     * reserved means that instance is still being filled in, so reading stops with an exception
     * instead of returning a half-built object.
     */
    public static lv.tele2.app.auth.registration.password.PasswordController.DataHolder read(Parcel parcel, ParcelIdentityMap identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PasswordController.DataHolder)identityMap.get(identity);
        } else {
            // The empty holder is placed under the reserved slot before its fields are read. Once
            // all fields are read, it is also stored under the identity read from the parcel, so
            // later back-references carrying that identity resolve to this instance.
            int reservation = identityMap.reserve();
            PasswordController.DataHolder dataHolder = new PasswordController.DataHolder();
            identityMap.put(reservation, dataHolder);
            dataHolder.passwordTypeResponse = (PasswordTypeResponse)parcel.readSerializable();
            dataHolder.msisdn = parcel.readString();
            String flowTypeName = parcel.readString();
            // A null name gives a null flowType. The fields are read from the parcel directly and
            // the holder's setters are not used.
            dataHolder.flowType = flowTypeName == null ? null : Enum.valueOf(PasswordFlowType.class, flowTypeName);
            identityMap.put(identity, dataHolder);
            return dataHolder;
        }
    }
}
