/*
 * Writes and reads a ThankYouView.DataHolder to and from an Android Parcel as its three int
 * resource ids. An IdentityCollection maps each instance to an int key. write emits the key and
 * writes the fields only the first time an instance is seen, and read either rebuilds the instance
 * or returns the one already stored under that key. The constructor and getParcel hold the
 * instance on either side of the Parcel.
 */
package lv.tele2.app.menu.services.carinsurance.thanks;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ThankYouView$DataHolder$$Parcelable implements Parcelable, ParcelWrapper<ThankYouView.DataHolder> {

    private ThankYouView.DataHolder dataHolder;

    public ThankYouView$DataHolder$$Parcelable(ThankYouView.DataHolder holder) {
        dataHolder = holder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dataHolder, parcel, flags, new IdentityCollection());
    }

    /**
     * Field order here (topBarTitleId, titleId, messageId) must match the order read uses.
     * Example: a new holder in an empty collection gets -1 from getKey, so the parcel receives its
     * new key followed by the three ids. Writing it again with the same collection emits only the
     * key.
     */
    public static void write(ThankYouView.DataHolder holder, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(holder);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(holder));
            parcel.writeInt(holder.topBarTitleId);
            parcel.writeInt(holder.titleId);
            parcel.writeInt(holder.messageId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ThankYouView.DataHolder getParcel() {
        return dataHolder;
    }

    /**
     * Android recreates the wrapper through this static field, and each createFromParcel starts
     * with an empty IdentityCollection.
     */
    public static final Parcelable.Creator<ThankYouView$DataHolder$$Parcelable> CREATOR = new Parcelable.Creator<ThankYouView$DataHolder$$Parcelable>() {
        @Override
        public ThankYouView$DataHolder$$Parcelable createFromParcel(Parcel parcel) {
            return new ThankYouView$DataHolder$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ThankYouView$DataHolder$$Parcelable[] newArray(int size) {
            return new ThankYouView$DataHolder$$Parcelable[size];
        }
    };

    public static ThankYouView.DataHolder read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an instance still being built, so returning it would hand out a
            // holder whose fields are not yet read.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ThankYouView.DataHolder) identityMap.get(identity);
        }
        ThankYouView.DataHolder holder;
        // The reservation is stored first so a nested read during construction hits the loop check
        // above. The holder is then stored again under the key read from the parcel.
        int reservation = identityMap.reserve();
        holder = new ThankYouView.DataHolder();
        identityMap.put(reservation, holder);
        holder.topBarTitleId = parcel.readInt();
        holder.titleId = parcel.readInt();
        holder.messageId = parcel.readInt();
        identityMap.put(identity, holder);
        return holder;
    }
}
