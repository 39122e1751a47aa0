/*
 * Carries a RawStreak through an Android Parcel by writing its private fields one by one, by name
 * through InjectionUtil, and rebuilding a new instance from them in the same order. An
 * IdentityCollection records each instance already handled in one pass. An instance seen before is
 * written as just its integer key, and on reading it comes back as the same object. The nested
 * GeneralReward goes through its own wrapper with the same collection, so identity holds across
 * both types. The field order in write and read must stay identical, or every later field reads
 * the wrong bytes.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RawStreak$$Parcelable
    implements Parcelable, ParcelWrapper<com.talvafen.models.RawStreak>
{

    /**
     * Android calls this to unmarshal. Each createFromParcel starts a fresh IdentityCollection, so
     * identity keys only mean something within one parcel.
     */
    public static final Parcelable.Creator<RawStreak$$Parcelable> CREATOR = new Parcelable.Creator<RawStreak$$Parcelable>() {


        public RawStreak$$Parcelable createFromParcel(Parcel parcel) {
            return new RawStreak$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RawStreak$$Parcelable[] newArray(int size) {
            return new RawStreak$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The instance that getParcel returns and that writeToParcel flattens.
     */
    private com.talvafen.models.RawStreak rawStreak$$0;

    public RawStreak$$Parcelable(com.talvafen.models.RawStreak rawStreak$$2) {
        rawStreak$$0 = rawStreak$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per top-level write means key numbering restarts for every parcel.
        write(rawStreak$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.talvafen.models.RawStreak rawStreak$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an instance not yet written. A known instance is written as its key
        // alone, and read then returns the object it already built for that key.
        int identity$$0 = identityCollection$$0 .getKey(rawStreak$$1);
        if (identity$$0 != (-1) ) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The new key goes first, so read can register the object under it before any field
            // follows.
            parcel$$1 .writeInt(identityCollection$$0 .put(rawStreak$$1));
            // Order from here is taskDesc, createdAt, rewardId, taskCode, canRejoin, taskFreq, id,
            // totalTasks, generalReward, title, desc, updatedAt, and read must consume exactly
            // this sequence.
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "taskDesc"));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "createdAt"));
            parcel$$1 .writeInt(InjectionUtil.getField(int.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "rewardId"));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "taskCode"));
            // The boolean travels as an int, 1 or 0. Read treats only 1 as true.
            parcel$$1 .writeInt(((InjectionUtil.getField(boolean.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "canRejoin")) ? 1 : 0));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "taskFreq"));
            parcel$$1 .writeInt(InjectionUtil.getField(int.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "id"));
            // The nullable Integer gets a marker first: null writes just -1, while 7 writes 1 then
            // 7.
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "totalTasks") == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "totalTasks"));
            }
            // Sharing identityCollection$$0 lets a reward referenced twice in one parcel be
            // written once.
            com.talvafen.network.models.GeneralReward$$Parcelable.write(InjectionUtil.getField(com.talvafen.network.models.GeneralReward.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "generalReward"), parcel$$1, flags$$0, identityCollection$$0);
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "title"));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "desc"));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.RawStreak.class, rawStreak$$1, "updatedAt"));
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.talvafen.models.RawStreak getParcel() {
        return rawStreak$$0;
    }

    public static com.talvafen.models.RawStreak read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        // The first int is either a key seen earlier in this parcel or the key of a new object
        // whose fields follow.
        int identity$$1 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an object still being filled in, so reaching it again
            // means a reference loop, and reading stops with an exception.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.talvafen.models.RawStreak) identityCollection$$1 .get(identity$$1));
        }
        // The empty instance is registered under a reserved key before its fields are read, which
        // marks it as in progress while nested reads run.
        int key$$2 = identityCollection$$1 .reserve();
        com.talvafen.models.RawStreak rawStreak$$3 = new com.talvafen.models.RawStreak();
        identityCollection$$1 .put(key$$2, rawStreak$$3);
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "taskDesc", parcel$$2 .readString());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "createdAt", parcel$$2 .readString());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "rewardId", parcel$$2 .readInt());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "taskCode", parcel$$2 .readString());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "canRejoin", (parcel$$2 .readInt() == 1));
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "taskFreq", parcel$$2 .readString());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "id", parcel$$2 .readInt());
        java.lang.Integer integer$$0;
        // Any negative marker means null. Otherwise the next int is the value, matching the -1 or
        // 1 prefix that write emits.
        if (parcel$$2 .readInt() < 0) {
            integer$$0 = null;
        } else {
            integer$$0 = parcel$$2 .readInt();
        }
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "totalTasks", integer$$0);
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "generalReward", com.talvafen.network.models.GeneralReward$$Parcelable.read(parcel$$2, identityCollection$$1));
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "title", parcel$$2 .readString());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "desc", parcel$$2 .readString());
        InjectionUtil.setField(com.talvafen.models.RawStreak.class, rawStreak$$3, "updatedAt", parcel$$2 .readString());
        // Storing under the key from the parcel lets later back-references with that key resolve
        // to this same instance.
        identityCollection$$1 .put(identity$$1, rawStreak$$3);
        return rawStreak$$3;
    }


}
