/*
 * Wraps a GeneralReward for Android Parcel transfer with Parceler's runtime helpers. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and hand off to the static write and read,
 * which move the four fields through InjectionUtil reflection. Each object goes out as an identity
 * key followed by its fields, or as the key alone when that same instance was already written in
 * the pass. read must consume values in exactly the order write emits them: imageUrl, id, type,
 * value.
 */
package com.talvafen.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeneralReward$$Parcelable implements Parcelable, ParcelWrapper<com.talvafen.network.models.GeneralReward> {

  /**
   * The wrapped reward, handed back unchanged by getParcel.
   */
  private com.talvafen.network.models.GeneralReward generalReward$$0;

  public GeneralReward$$Parcelable(com.talvafen.network.models.GeneralReward generalReward$$0) {
    this.generalReward$$0 = generalReward$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(generalReward$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.talvafen.network.models.GeneralReward generalReward$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet seen in this collection; a seen instance is written
    // as its key only, so a shared reference is stored once and reread as the same object.
    int identity$$0 = identityMap$$0.getKey(generalReward$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the key that read later uses to recognise this instance.
      identity$$0 = identityMap$$0.put(generalReward$$1);
      parcel$$1.writeInt(identity$$0);
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, com.talvafen.network.models.GeneralReward.class, generalReward$$1, "imageUrl"));
      // id is a primitive int field, so Integer.TYPE is passed to find it, and writeInt unboxes
      // the value.
      parcel$$1.writeInt(InjectionUtil.<java.lang.Integer>getField(java.lang.Integer.TYPE, com.talvafen.network.models.GeneralReward.class, generalReward$$1, "id"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, com.talvafen.network.models.GeneralReward.class, generalReward$$1, "type"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, com.talvafen.network.models.GeneralReward.class, generalReward$$1, "value"));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  @Override 
  public com.talvafen.network.models.GeneralReward getParcel() {
    return generalReward$$0;
  }

  public static com.talvafen.network.models.GeneralReward read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key means write emitted only the key, so the instance already built earlier in this
    // read is returned.
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key has no finished object, meaning a cycle reached an object still being
      // built.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.talvafen.network.models.GeneralReward) identityMap$$1.get(identity$$1);
    }
    // The reservation takes a slot first; the instance is created and stored there before its
    // fields are read, so nested lookups can resolve it.
    int reservation$$0 = identityMap$$1.reserve();
    com.talvafen.network.models.GeneralReward generalReward$$2;
    generalReward$$2 = new com.talvafen.network.models.GeneralReward();
    identityMap$$1.put(reservation$$0, generalReward$$2);
    // These four reads must stay in the same order and types as the writes in write, or every
    // later value is misread.
    InjectionUtil.<com.talvafen.network.models.GeneralReward, java.lang.String>setField(com.talvafen.network.models.GeneralReward.class, generalReward$$2, "imageUrl", parcel$$2.readString());
    InjectionUtil.<com.talvafen.network.models.GeneralReward, java.lang.Integer>setField(com.talvafen.network.models.GeneralReward.class, generalReward$$2, "id", parcel$$2.readInt());
    InjectionUtil.<com.talvafen.network.models.GeneralReward, java.lang.String>setField(com.talvafen.network.models.GeneralReward.class, generalReward$$2, "type", parcel$$2.readString());
    InjectionUtil.<com.talvafen.network.models.GeneralReward, java.lang.String>setField(com.talvafen.network.models.GeneralReward.class, generalReward$$2, "value", parcel$$2.readString());
    // The object is also stored under the key read from the parcel, which later key-only entries
    // refer to.
    identityMap$$1.put(identity$$1, generalReward$$2);
    return generalReward$$2;
  }

  public static final Parcelable.Creator<GeneralReward$$Parcelable> CREATOR = new Parcelable.Creator<GeneralReward$$Parcelable>() {
    @Override
    public GeneralReward$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new IdentityCollection per unparcel means shared instances are only matched within one
      // parcel.
      return new GeneralReward$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public GeneralReward$$Parcelable[] newArray(int size) {
      return new GeneralReward$$Parcelable[size];
    }
  };

}
