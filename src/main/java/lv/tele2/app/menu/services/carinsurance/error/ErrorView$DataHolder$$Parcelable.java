/*
 * Parceler wrapper that lets an ErrorView.DataHolder travel inside an Android Parcel or Bundle.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read methods. Those methods record each instance under an integer key, so a repeated
 * reference is stored as its key alone and read back as the same object. write and read must
 * handle the fields in one fixed order: topBarTitleId, titleId, detailMessage, then message.
 */
package lv.tele2.app.menu.services.carinsurance.error;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ErrorView$DataHolder$$Parcelable implements Parcelable, ParcelWrapper<lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder> {

    private lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder dataHolder;

    public ErrorView$DataHolder$$Parcelable(lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dataHolder, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the key when this tracker has already seen the instance; otherwise it writes the
     * key that put assigns, followed by the four fields. If one tracker writes the same holder
     * twice, the first write stores key plus fields and the second stores only the key.
     */
    public static void write(ErrorView.DataHolder dataHolder, Parcel parcel, int flags, IdentityCollection referenceTracker) {
        int key = referenceTracker.getKey(dataHolder);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(referenceTracker.put(dataHolder));
            parcel.writeInt(dataHolder.topBarTitleId);
            parcel.writeInt(dataHolder.titleId);
            // detailMessage is written before message, the reverse of the constructor's argument
            // order; read must keep this order or the two strings land in each other's fields.
            parcel.writeString(dataHolder.detailMessage);
            parcel.writeString(dataHolder.message);
        }
    }

    public static final Creator<ErrorView$DataHolder$$Parcelable> CREATOR = new Creator<ErrorView$DataHolder$$Parcelable>() {
        @Override
        public ErrorView$DataHolder$$Parcelable createFromParcel(Parcel parcel) {
            return new ErrorView$DataHolder$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ErrorView$DataHolder$$Parcelable[] newArray(int size) {
            return new ErrorView$DataHolder$$Parcelable[size];
        }
    };

    /**
     * Reads the leading key; a key already in the tracker returns the instance built earlier, so
     * references written from one holder come back as one object.
     */
    public static lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder read(Parcel parcel, IdentityCollection
            referenceTracker) {
        int identity = parcel.readInt();
        if (referenceTracker.containsKey(identity)) {
            // A key that is still reserved belongs to an instance that is only partly read, so
            // Parceler treats it as a loop and aborts.
            if (referenceTracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder) referenceTracker.get(identity);
        }
        // The new holder is registered under a reservation before its fields are read, and under
        // the stream's key afterwards, so later references to that key resolve to this object.
        int reservation = referenceTracker.reserve();
        lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder dataHolder = new lv.tele2.app.menu.services.carinsurance.error
                .ErrorView.DataHolder();
        referenceTracker.put(reservation, dataHolder);
        dataHolder.topBarTitleId = parcel.readInt();
        dataHolder.titleId = parcel.readInt();
        dataHolder.detailMessage = parcel.readString();
        dataHolder.message = parcel.readString();
        referenceTracker.put(identity, dataHolder);
        return dataHolder;
    }

    @Override
    public lv.tele2.app.menu.services.carinsurance.error.ErrorView.DataHolder getParcel() {
        return dataHolder;
    }
}
