/*
 * Wraps a Streak so it can be written to and rebuilt from an Android Parcel. write reads each
 * field by name through InjectionUtil and puts it into the parcel in a fixed order, and read takes
 * the values back in exactly that order and sets them on a new Streak. One IdentityCollection is
 * passed through a whole write or read pass, and the nested GeneralReward uses the same one. An
 * instance already seen in that pass is therefore written as only its key. Any change to the field
 * order in write must be made in read as well.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvafen.network.models.GeneralReward;
import com.talvafen.network.models.GeneralReward$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Streak$$Parcelable
    implements Parcelable, ParcelWrapper<Streak>
{

    /**
     * Android calls createFromParcel to rebuild the wrapper, starting a fresh IdentityCollection,
     * so shared keys only resolve within one parcel.
     */
    public static final Creator<Streak$$Parcelable> CREATOR = new Creator<Streak$$Parcelable>() {


            public Streak$$Parcelable createFromParcel(Parcel parcel$$15) {
                return new Streak$$Parcelable(Streak$$Parcelable.read(parcel$$15, new IdentityCollection()));
            }

            public Streak$$Parcelable[] newArray(int size) {
                return new Streak$$Parcelable[size] ;
            }

        }
    ;
    private Streak streak$$24;

    public Streak$$Parcelable(Streak streak$$23) {
        streak$$24 = streak$$23;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write gets its own identity map, matching the fresh map the CREATOR uses
        // when reading.
        write(streak$$24, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Streak streak$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; otherwise only its
        // existing key is written and read hands back the same object.
        int key$$0 = identityMap$$0 .getKey(streak$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
        } else {
            // The new key goes first so read can match later references to this instance before
            // any field data.
            parcel$$1 .writeInt(identityMap$$0 .put(streak$$1));
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "taskDesc"))));
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "createdAt"))));
            parcel$$1 .writeInt(((Integer) InjectionUtil.getField(int.class, Streak.class, streak$$1, "rewardId")));
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "taskCode"))));
            // Booleans travel as 1 or 0; read treats only 1 as true.
            parcel$$1 .writeInt((((Boolean) InjectionUtil.getField(boolean.class, Streak.class, streak$$1, "canRejoin"))? 1 : 0));
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "taskFreq"))));
            parcel$$1 .writeInt(((Integer) InjectionUtil.getField(int.class, Streak.class, streak$$1, "id")));
            // The nullable Integer uses a marker: null writes -1, while 7 writes 1 then 7, so read
            // knows whether a value follows.
            if ((((Integer) InjectionUtil.getField(Integer.class, Streak.class, streak$$1, "totalTasks"))) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((((Integer) InjectionUtil.getField(Integer.class, Streak.class, streak$$1, "totalTasks"))));
            }
            // The reward is written inline through the shared identity map, so a reward seen
            // earlier in this pass is written as just its key.
            GeneralReward$$Parcelable .write((((GeneralReward) InjectionUtil.getField(GeneralReward.class, Streak.class, streak$$1, "generalReward"))), parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "title"))));
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "desc"))));
            parcel$$1 .writeString((((String) InjectionUtil.getField(String.class, Streak.class, streak$$1, "updatedAt"))));
        }
    }

    @Override
    public int describeContents() {
        return 0 ;
    }

    @Override
    public Streak getParcel() {
        return streak$$24;
    }

    /**
     * The leading int is either a back-reference to an instance already read or the key of a new
     * one whose fields follow.
     */
    public static Streak read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int key$$3 = parcel$$4 .readInt();
        if (identityMap$$3 .containsKey(key$$3)) {
            // A reserved key still has an object under construction, so reaching it means a
            // reference loop that cannot be resolved here.
            if (identityMap$$3 .isReserved(key$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Streak) identityMap$$3 .get(key$$3));
        } else {
            // A key is reserved and the empty Streak registered under it before any fields are
            // read, so nested reads that meet this key get this instance.
            int key$$2 = identityMap$$3 .reserve();
            Streak streak$$22 = new Streak();
            identityMap$$3 .put(key$$2, streak$$22);
            InjectionUtil.setField(Streak.class, streak$$22, "taskDesc", parcel$$4 .readString());
            InjectionUtil.setField(Streak.class, streak$$22, "createdAt", parcel$$4 .readString());
            InjectionUtil.setField(Streak.class, streak$$22, "rewardId", parcel$$4 .readInt());
            InjectionUtil.setField(Streak.class, streak$$22, "taskCode", parcel$$4 .readString());
            InjectionUtil.setField(Streak.class, streak$$22, "canRejoin", (parcel$$4 .readInt()==1));
            InjectionUtil.setField(Streak.class, streak$$22, "taskFreq", parcel$$4 .readString());
            InjectionUtil.setField(Streak.class, streak$$22, "id", parcel$$4 .readInt());
            // The marker is read first: -1 gives null without reading further, while 1 followed by
            // 7 reads a second int and stores 7.
            InjectionUtil.setField(Streak.class, streak$$22, "totalTasks", (parcel$$4 .readInt() < 0)? null : parcel$$4 .readInt());
            InjectionUtil.setField(Streak.class, streak$$22, "generalReward", GeneralReward$$Parcelable .read(parcel$$4, identityMap$$3));
            InjectionUtil.setField(Streak.class, streak$$22, "title", parcel$$4 .readString());
            InjectionUtil.setField(Streak.class, streak$$22, "desc", parcel$$4 .readString());
            InjectionUtil.setField(Streak.class, streak$$22, "updatedAt", parcel$$4 .readString());
            // Also stored under the key read from the parcel, so later back-references with that
            // key return this instance.
            identityMap$$3 .put(key$$3, streak$$22);
            return streak$$22;
        }
    }

}
