/*
 * Parcelable wrapper that writes an AccountEntity's four string fields to a Parcel and rebuilds
 * the entity from one. An IdentityCollection tracks instances, so an object already written in the
 * same pass is sent only as a handle and read back as the same instance. write and read must use
 * the same field order: address, accountNo, msisdn, username.
 */
package lv.tele2.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountEntity$$Parcelable
    implements Parcelable, ParcelWrapper<lv.tele2.app.entities.AccountEntity>
{

    private lv.tele2.app.entities.AccountEntity accountEntity$$0;
    public static final Parcelable.Creator<AccountEntity$$Parcelable> CREATOR = new Parcelable.Creator<AccountEntity$$Parcelable>() {


        @Override
        public AccountEntity$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read starts a fresh IdentityCollection, so handles are shared only
            // within one parcel operation.
            return new AccountEntity$$Parcelable(lv.tele2.app.entities.AccountEntity$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public AccountEntity$$Parcelable[] newArray(int size) {
            return new AccountEntity$$Parcelable[size] ;
        }

    }
    ;

    public AccountEntity$$Parcelable(lv.tele2.app.entities.AccountEntity accountEntity$$2) {
        accountEntity$$0 = accountEntity$$2;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        lv.tele2.app.entities.AccountEntity$$Parcelable.write(accountEntity$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(lv.tele2.app.entities.AccountEntity accountEntity$$1, Parcel parcel$$2, int flags, IdentityCollection parcelReferenceTracker$$1) {
        int identity$$0 = parcelReferenceTracker$$1 .getKey(accountEntity$$1);
        // -1 means the object has not been written in this pass; otherwise only its existing
        // handle is written and the fields are not repeated.
        if (identity$$0 != (- 1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // The handle is written before the fields so read can tell a first occurrence from a
            // back reference.
            parcel$$2 .writeInt(parcelReferenceTracker$$1 .put(accountEntity$$1));
            parcel$$2 .writeString(accountEntity$$1 .address);
            parcel$$2 .writeString(accountEntity$$1 .accountNo);
            parcel$$2 .writeString(accountEntity$$1 .msisdn);
            parcel$$2 .writeString(accountEntity$$1 .username);
        }
    }

    @Override
    public lv.tele2.app.entities.AccountEntity getParcel() {
        return accountEntity$$0;
    }

    public static lv.tele2.app.entities.AccountEntity read(Parcel parcel$$3, IdentityCollection parcelReferenceTracker$$2) {
        int parcelHandle$$2 = parcel$$3 .readInt();
        // A known handle means this instance was already read; returning it keeps shared
        // references pointing to one object.
        if (parcelReferenceTracker$$2 .containsKey(parcelHandle$$2)) {
            // A handle that is reserved but not yet filled belongs to an instance still being
            // built, which means a reference loop.
            if (parcelReferenceTracker$$2 .isReserved(parcelHandle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((lv.tele2.app.entities.AccountEntity) parcelReferenceTracker$$2 .get(parcelHandle$$2));
            }
        } else {
            // The instance is registered before its fields are read, so a nested read of the same
            // handle finds it.
            int nextHandle$$0 = parcelReferenceTracker$$2 .reserve();
            lv.tele2.app.entities.AccountEntity accountEntity$$3 = new lv.tele2.app.entities.AccountEntity();
            parcelReferenceTracker$$2 .put(nextHandle$$0, accountEntity$$3);
            // This field order must match write exactly.
            accountEntity$$3 .address = parcel$$3 .readString();
            accountEntity$$3 .accountNo = parcel$$3 .readString();
            accountEntity$$3 .msisdn = parcel$$3 .readString();
            accountEntity$$3 .username = parcel$$3 .readString();
            parcelReferenceTracker$$2 .put(parcelHandle$$2, accountEntity$$3);
            return accountEntity$$3;
        }
    }

}
