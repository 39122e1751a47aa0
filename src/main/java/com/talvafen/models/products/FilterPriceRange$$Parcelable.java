/*
 * Lets a FilterPriceRange travel in an Android Parcel, reading and writing its private fields by
 * reflection through Parceler's InjectionUtil. Writing and reading both use an IdentityCollection
 * that maps instances to integer keys. Each record starts with a key, and fields follow only the
 * first time an instance is seen. The reader uses that key to return an instance it has already
 * built instead of reading fields again. The fields are written as min, max, currency, and read
 * must use that exact order.
 */
package com.talvafen.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FilterPriceRange$$Parcelable
    implements Parcelable, ParcelWrapper<FilterPriceRange> {

  private FilterPriceRange filterPriceRange$$0;

  public FilterPriceRange$$Parcelable(FilterPriceRange filterPriceRange$$2) {
    filterPriceRange$$0 = filterPriceRange$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(filterPriceRange$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(FilterPriceRange object$$1, Parcel parcel$$1,
                           int flags$$1, IdentityCollection identity$$1) {
    int key$$0 = identity$$1.getKey(object$$1);
    // An instance already written is sent as its key alone, so repeated references share one copy
    // on the reading side.
    if (key$$0 != -1) {
      parcel$$1.writeInt(key$$0);
    } else {
      // put assigns the key that goes out ahead of the fields; read later stores the rebuilt
      // object under this same number.
      parcel$$1.writeInt(identity$$1.put(object$$1));
      parcel$$1.writeFloat(InjectionUtil.getField(float.class, FilterPriceRange.class, object$$1, "min"));
      parcel$$1.writeFloat(InjectionUtil.getField(float.class, FilterPriceRange.class, object$$1, "max"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, FilterPriceRange.class, object$$1, "currency"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FilterPriceRange getParcel() {
    return filterPriceRange$$0;
  }

  public static final Creator<FilterPriceRange$$Parcelable> CREATOR = new Creator<FilterPriceRange$$Parcelable>() {

    @Override
    public FilterPriceRange$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read starts a fresh identity map, matching the fresh map writeToParcel
      // uses.
      return new FilterPriceRange$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public FilterPriceRange$$Parcelable[] newArray(int size) {
      return new FilterPriceRange$$Parcelable[size];
    }
  };

  public static FilterPriceRange read(Parcel parcel$$4, IdentityCollection identity$$3) {
    int key$$2 = parcel$$4.readInt();
    // A known key is either a finished object to reuse, or a slot reserved while its object is
    // still being built.
    if (identity$$3.containsKey(key$$2))
    {
      if (identity$$3.isReserved(key$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization "
          + "cannot continue.  This error is most likely due to using @ParcelConstructor or "
          + "@ParcelFactory.");
      }
      return (FilterPriceRange) identity$$3.get(key$$2);
    }
    // The empty object is stored under a reserved slot before its fields are read, so references
    // to it met during construction can be detected.
    int key$$3 = identity$$3.reserve();
    FilterPriceRange filterPriceRange;
    filterPriceRange = new FilterPriceRange();
    identity$$3.put(key$$3, filterPriceRange);
    InjectionUtil.setField(FilterPriceRange.class, filterPriceRange, "min", parcel$$4.readFloat());
    InjectionUtil.setField(FilterPriceRange.class, filterPriceRange, "max", parcel$$4.readFloat());
    InjectionUtil.setField(FilterPriceRange.class, filterPriceRange, "currency", parcel$$4.readString());
    // Stores the finished object under the key read from the parcel, which later references in the
    // same stream will carry.
    identity$$3.put(key$$2, filterPriceRange);
    return filterPriceRange;
  }
}
