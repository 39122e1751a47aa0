/*
 * Wraps a Reward so Android can send it through a Parcel, writing and reading its twelve fields by
 * name through InjectionUtil instead of through getters. write and read walk the fields in one
 * shared order, so that order must match exactly on both sides. An IdentityCollection gives each
 * instance an integer key, so a Reward met again in the same parcel is written as just its key and
 * read back as the same object. CREATOR builds a new wrapper from a parcel, and getParcel hands
 * back the wrapped Reward.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

//CHECKSTYLE:OFF
public class Reward$$Parcelable implements Parcelable, ParcelWrapper<Reward> {

  /**
   * The instance that writeToParcel serializes and getParcel returns.
   */
  private Reward reward;

  public Reward$$Parcelable(Reward reward) {
    this.reward = reward;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts its own identity table, so keys from one parcel never carry into
    // another.
    write(reward, parcel, flags, new IdentityCollection());
  }

  public static void write(Reward reward, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey yields -1 for an instance not yet recorded in this collection.
    int hashCode = identityCollection.getKey(reward);
    if (hashCode != -1) {
      // Already written once: only its key goes out, and read maps it back to the same object.
      parcel.writeInt(hashCode);
    } else {
      // The key that put returns is written first, then all twelve fields; booleans go out as 1 or
      // 0 because read decodes them with == 1.
      parcel.writeInt(identityCollection.put(reward));
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "createdAt"));
      }
      {
        (parcel).writeInt(InjectionUtil.getField(boolean.class, Reward.class, reward, "isRedeemed") ? 1 : 0);
      }
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "termsConditions"));
      }
      {
        (parcel).writeInt(InjectionUtil.getField(boolean.class, Reward.class, reward, "isDeleted") ? 1 : 0);
      }
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "imageUrl"));
      }
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "name"));
      }
      {
        (parcel).writeInt(InjectionUtil.getField(int.class, Reward.class, reward, "discount"));
      }
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "description"));
      }
      {
        (parcel).writeInt(InjectionUtil.getField(int.class, Reward.class, reward, "id"));
      }
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "howToUse"));
      }
      {
        (parcel).writeInt(InjectionUtil.getField(int.class, Reward.class, reward, "points"));
      }
      {
        (parcel).writeString(InjectionUtil.getField(java.lang.String.class, Reward.class, reward, "updatedAt"));
      }
    }
  }

  @Override
  public int describeContents() {
    // None of the written values are file descriptors, so no content flags are set.
    return 0;
  }

  @Override
  public Reward getParcel() {
    return reward;
  }

  public static final Parcelable.Creator<Reward$$Parcelable> CREATOR = new Parcelable.Creator<Reward$$Parcelable>() {
    @Override
    public Reward$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per parcel matches the fresh one used by writeToParcel.
      return new Reward$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Reward$$Parcelable[] newArray(int size) {
      return new Reward$$Parcelable[size];
    }
  };

  /**
   * Mirrors write: first the key, then either a known instance or a full set of fields. For
   * example, a Reward written twice yields key k with fields, then k alone, and the second read
   * returns the first object.
   */
  public static Reward read(Parcel parcel, IdentityCollection identityCollection) {
    int id = parcel.readInt();
    if (identityCollection.containsKey(id)) {
      // A key that is only reserved belongs to an instance still being built, so reaching it means
      // a cycle that cannot be resolved.
      if (identityCollection.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Reward) identityCollection.get(id);
    }
    // The slot is reserved and filled with the empty Reward before any field is read.
    int reservation = identityCollection.reserve();
    Reward reward = new Reward();
    identityCollection.put(reservation, reward);
    // Reads must follow the write order field for field; swapping two lines would assign values to
    // the wrong fields or read a string where an int was written.
    InjectionUtil.setField(Reward.class, reward, "createdAt", (parcel).readString());
    // Any int other than 1 reads as false.
    InjectionUtil.setField(Reward.class, reward, "isRedeemed", (parcel).readInt() == 1);
    InjectionUtil.setField(Reward.class, reward, "termsConditions", (parcel).readString());
    InjectionUtil.setField(Reward.class, reward, "isDeleted", (parcel).readInt() == 1);
    InjectionUtil.setField(Reward.class, reward, "imageUrl", (parcel).readString());
    InjectionUtil.setField(Reward.class, reward, "name", (parcel).readString());
    InjectionUtil.setField(Reward.class, reward, "discount", (parcel).readInt());
    InjectionUtil.setField(Reward.class, reward, "description", (parcel).readString());
    InjectionUtil.setField(Reward.class, reward, "id", (parcel).readInt());
    InjectionUtil.setField(Reward.class, reward, "howToUse", (parcel).readString());
    InjectionUtil.setField(Reward.class, reward, "points", (parcel).readInt());
    InjectionUtil.setField(Reward.class, reward, "updatedAt", (parcel).readString());
    // Records the object under the key read from the parcel, so later copies of that key return
    // this same instance.
    identityCollection.put(id, reward);
    return reward;
  }
}
//CHECKSTYLE:ON
