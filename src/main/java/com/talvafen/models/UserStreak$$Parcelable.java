/*
 * Moves a UserStreak through an Android Parcel, reading and writing its private fields with
 * Parceler's InjectionUtil. The nested RawStreak field is handed to RawStreak$$Parcelable with the
 * same IdentityCollection. Sharing one collection across the nested calls means an object reached
 * twice within one pass is written once and referenced by identity afterwards. The CREATOR and
 * writeToParcel each begin a new collection, and read consumes values in the exact sequence write
 * produces them.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserStreak$$Parcelable implements Parcelable, ParcelWrapper<com.talvafen.models.UserStreak> {

    private com.talvafen.models.UserStreak userStreak;

    public UserStreak$$Parcelable(UserStreak streak) {
        userStreak = streak;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userStreak, parcel, flags, new IdentityCollection());
    }

    /**
     * For an object already in the collection, only its identity is written. Otherwise the new
     * identity is followed by thirteen fields, with the nested streak written in place between
     * prevTaskCompletedAt and userId.
     */
    public static void write(UserStreak streak, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(streak);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(streak));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, UserStreak.class, streak, "tasksCompleted"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, UserStreak.class, streak, "streakId"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, UserStreak.class, streak, "prevTaskCompletedAt"));
            // Passes the same identityMap so the nested object joins this pass's identity
            // bookkeeping.
            RawStreak$$Parcelable.write(InjectionUtil.getField(RawStreak.class, UserStreak.class, streak, "streak"), parcel, flags, identityMap);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, UserStreak.class, streak, "userId"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, UserStreak.class, streak, "nextTaskValidFrom"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, UserStreak.class, streak, "createdAt"));
            // The nullable Boolean takes a marker int: -1 for null and 1 for present. A present
            // value adds a second int, 1 for true and 0 for false, so a true value occupies the
            // ints 1, 1.
            if (InjectionUtil.getField(Boolean.class, UserStreak.class, streak, "isCongratulationsDisplayed") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(Boolean.class, UserStreak.class, streak, "isCongratulationsDisplayed") ? 1 : 0);
            }
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, UserStreak.class, streak, "statusWeight"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, UserStreak.class, streak, "id"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, UserStreak.class, streak, "nextTaskValidTill"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, UserStreak.class, streak, "status"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, UserStreak.class, streak, "updatedAt"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.talvafen.models.UserStreak getParcel() {
        return userStreak;
    }

    public static final Creator<UserStreak$$Parcelable> CREATOR = new Creator<UserStreak$$Parcelable>() {

        @Override
        public UserStreak$$Parcelable createFromParcel(Parcel parcel) {
            return new UserStreak$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserStreak$$Parcelable[] newArray(int size) {
            return new UserStreak$$Parcelable[size];
        }
    };

    /**
     * Returns a previously completed instance for a known identity. It fails on an identity that
     * is still only reserved, which signals an instance loop during construction.
     */
    public static UserStreak read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserStreak) identityMap.get(identity);
        }
        // The empty streak is held under a reservation while its fields, including the nested one,
        // are read. It is stored under the stream identity only after the last field is set.
        int reservation = identityMap.reserve();
        UserStreak streak = new UserStreak();
        identityMap.put(reservation, streak);
        InjectionUtil.setField(UserStreak.class, streak, "tasksCompleted", parcel.readInt());
        InjectionUtil.setField(UserStreak.class, streak, "streakId", parcel.readInt());
        InjectionUtil.setField(UserStreak.class, streak, "prevTaskCompletedAt", parcel.readString());
        InjectionUtil.setField(UserStreak.class, streak, "streak", RawStreak$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(UserStreak.class, streak, "userId", parcel.readInt());
        InjectionUtil.setField(UserStreak.class, streak, "nextTaskValidFrom", parcel.readString());
        InjectionUtil.setField(UserStreak.class, streak, "createdAt", parcel.readString());
        Boolean congratulationsDisplayed;
        // Any negative marker means null, with no second int. A non-negative marker is followed by
        // the value, where only 1 reads as true, so a stream holding 0, 5 yields false.
        if (parcel.readInt() < 0) {
            congratulationsDisplayed = null;
        } else {
            congratulationsDisplayed = parcel.readInt() == 1;
        }
        InjectionUtil.setField(UserStreak.class, streak, "isCongratulationsDisplayed", congratulationsDisplayed);
        InjectionUtil.setField(UserStreak.class, streak, "statusWeight", parcel.readInt());
        InjectionUtil.setField(UserStreak.class, streak, "id", parcel.readInt());
        InjectionUtil.setField(UserStreak.class, streak, "nextTaskValidTill", parcel.readString());
        InjectionUtil.setField(UserStreak.class, streak, "status", parcel.readString());
        InjectionUtil.setField(UserStreak.class, streak, "updatedAt", parcel.readString());
        identityMap.put(identity, streak);
        return streak;
    }
}
