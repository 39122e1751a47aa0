/*
 * Lets a Challenge travel inside an Android Parcel by copying each of its private fields through
 * InjectionUtil's named-field access. The static write and read methods mirror each other: write
 * emits an identity key and then the fields in one fixed order, and read must consume them in
 * exactly that order, so adding, removing or reordering a field means changing both. An
 * IdentityCollection for each top-level call maps instances to integer keys, so an instance met
 * twice is written once and read back as the same object.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Challenge$$Parcelable
    implements Parcelable, ParcelWrapper<com.talvafen.models.Challenge>
{

    /**
     * The wrapped instance; writeToParcel serializes it and getParcel hands it back unchanged.
     */
    private com.talvafen.models.Challenge challenge;
    /**
     * Android looks up this static field by name to rebuild wrappers; each createFromParcel starts
     * a fresh IdentityCollection, matching the fresh one each writeToParcel uses.
     */
    public final static Creator<Challenge$$Parcelable> CREATOR = new Creator<Challenge$$Parcelable>() {


        @Override
        public com.talvafen.models.Challenge$$Parcelable createFromParcel(Parcel parcel) {
            return new com.talvafen.models.Challenge$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.talvafen.models.Challenge$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new com.talvafen.models.Challenge$$Parcelable[size] ;
        }

    }
    ;

    public Challenge$$Parcelable(com.talvafen.models.Challenge challenge) {
        this.challenge = challenge;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keys only mean something within one parcel, so each top-level write gets a new map.
        write(challenge, parcel, flags, new IdentityCollection());
    }

    public static void write(com.talvafen.models.Challenge challenge, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written with this map.
        int key = identityMap .getKey(challenge);
        if (key != -1) {
            // Repeat instance: only its key is written, and read returns the object already built
            // for that key instead of reading fields.
            parcel .writeInt(key);
        } else {
            // put registers the instance and returns its new key, which goes ahead of the fields
            // so read can check it first.
            parcel .writeInt(identityMap .put(challenge));
            // Strings go in directly; writeString also carries null, so no marker is needed.
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "thirdPartyLink"));
            // Nullable Integers use a marker int: null writes only -1, otherwise 1 and then the
            // value, e.g. streakPoints 5 writes 1, 5.
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "streakPoints") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "streakPoints")).intValue());
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "thirdPartyTitle"));
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "tasksCompleted") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "tasksCompleted")).intValue());
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "description"));
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "title"));
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "type"));
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "basePoints") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "basePoints")).intValue());
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "frequency"));
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "createdAt"));
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "pointsEarned") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "pointsEarned")).intValue());
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "lastAction"));
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "pointsForNextAction") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "pointsForNextAction")).intValue());
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "imageUrl"));
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "totalPoints") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "totalPoints")).intValue());
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, com.talvafen.models.Challenge.class, challenge, "action"));
            // id is a primitive int, fetched through Integer.TYPE, so it is written bare with no
            // null marker.
            parcel .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.talvafen.models.Challenge.class, challenge, "id").intValue());
            if (InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "totalTasks") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((java.lang.Integer) InjectionUtil.getField(java.lang.Integer.class, com.talvafen.models.Challenge.class, challenge, "totalTasks")).intValue());
            }
            // The primitive boolean is written as 1 for true and 0 for false.
            parcel .writeInt(InjectionUtil.getField(java.lang.Boolean.TYPE, com.talvafen.models.Challenge.class, challenge, "isCompleted").booleanValue() ? 1 : 0);
        }
    }

    @Override
    public com.talvafen.models.Challenge getParcel() {
        return challenge;
    }

    @Override
    public int describeContents() {
        // 0 signals no special contents such as file descriptors.
        return  0;
    }

    /**
     * Rebuilds a Challenge by consuming exactly the sequence write produced.
     */
    public static com.talvafen.models.Challenge read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already in the map names an instance built earlier in this parcel, so it is
        // returned without reading any fields.
        if (identityMap .containsKey(identity)) {
            // A reserved key belongs to an instance whose construction has not finished, so
            // instead of handing out a half-built object the read stops with an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.talvafen.models.Challenge) identityMap .get(identity));
        } else {
            // The key is reserved and the empty object stored before any field is read, so a
            // back-reference met while reading fields resolves to this same instance.
            int reservedKey = identityMap .reserve();
            com.talvafen.models.Challenge challenge = new com.talvafen.models.Challenge();
            identityMap .put(reservedKey, challenge);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "thirdPartyLink", parcel .readString());
            // Reads the marker first: a negative marker means null and no value follows, otherwise
            // the next int is the value. E.g. -1 consumes one int and gives null; 1, 5 consumes
            // two and gives 5.
            java.lang.Integer streakPoints = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "streakPoints", streakPoints);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "thirdPartyTitle", parcel .readString());
            java.lang.Integer tasksCompleted = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "tasksCompleted", tasksCompleted);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "description", parcel .readString());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "title", parcel .readString());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "type", parcel .readString());
            java.lang.Integer basePoints = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "basePoints", basePoints);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "frequency", parcel .readString());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "createdAt", parcel .readString());
            java.lang.Integer pointsEarned = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "pointsEarned", pointsEarned);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "lastAction", parcel .readString());
            java.lang.Integer pointsForNextAction = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "pointsForNextAction", pointsForNextAction);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "imageUrl", parcel .readString());
            java.lang.Integer totalPoints = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "totalPoints", totalPoints);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "action", parcel .readString());
            // id is read as a bare int, matching the write that has no marker.
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "id", parcel .readInt());
            java.lang.Integer totalTasks = parcel .readInt() < 0 
                ? null
                : Integer.valueOf(parcel .readInt());
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "totalTasks", totalTasks);
            // Only 1 gives true; any other value, including 0, gives false.
            java.lang.Boolean isCompleted = (parcel .readInt() == 1);
            InjectionUtil.setField(com.talvafen.models.Challenge.class, challenge, "isCompleted", isCompleted);
            // Also stores the object under the key read from the parcel, so later occurrences of
            // that key return this instance.
            identityMap .put(identity, challenge);
            return challenge;
        }
    }

}
