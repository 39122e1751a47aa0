/*
 * Wraps a TrovePointsChange so it can travel through an Android Parcel, writing and reading its
 * five private fields through Parceler's InjectionUtil helpers. The static write and read methods
 * share one IdentityCollection per parcel operation, so an instance already seen in that pass is
 * written or read back as just its integer identity. writeToParcel and CREATOR.createFromParcel
 * each start a fresh collection. read must consume fields in exactly the order write emits them.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrovePointsChange$$Parcelable implements Parcelable, ParcelWrapper<TrovePointsChange> {

    private TrovePointsChange trovePointsChange;

    public TrovePointsChange$$Parcelable(TrovePointsChange change) {
        trovePointsChange = change;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(trovePointsChange, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the identity when the object was already written in this pass; getKey returns -1
     * otherwise. In that case it writes the newly assigned identity, followed by createdAt, name,
     * id, type and points.
     */
    public static void write(TrovePointsChange change, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(change);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(change));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, TrovePointsChange.class, change, "createdAt"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, TrovePointsChange.class, change, "name"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, TrovePointsChange.class, change, "id"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, TrovePointsChange.class, change, "type"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, TrovePointsChange.class, change, "points"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TrovePointsChange getParcel() {
        return trovePointsChange;
    }

    public static final Creator<TrovePointsChange$$Parcelable> CREATOR = new Creator<TrovePointsChange$$Parcelable>() {

        @Override
        public TrovePointsChange$$Parcelable createFromParcel(Parcel parcel) {
            return new TrovePointsChange$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TrovePointsChange$$Parcelable[] newArray(int size) {
            return new TrovePointsChange$$Parcelable[size];
        }
    };

    /**
     * Reads the leading identity first. An identity that is still only reserved means an instance
     * loop and fails, while a completed one returns the shared instance.
     */
    public static TrovePointsChange read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TrovePointsChange) identityMap.get(identity);
        }
        // The empty object is registered under a reservation before its fields are read, then
        // stored under the stream identity once filled. The field reads must mirror write's order,
        // or strings and ints land in the wrong fields.
        int reservation = identityMap.reserve();
        TrovePointsChange change = new TrovePointsChange();
        identityMap.put(reservation, change);
        InjectionUtil.setField(TrovePointsChange.class, change, "createdAt", parcel.readString());
        InjectionUtil.setField(TrovePointsChange.class, change, "name", parcel.readString());
        InjectionUtil.setField(TrovePointsChange.class, change, "id", parcel.readInt());
        InjectionUtil.setField(TrovePointsChange.class, change, "type", parcel.readString());
        InjectionUtil.setField(TrovePointsChange.class, change, "points", parcel.readInt());
        identityMap.put(identity, change);
        return change;
    }
}
