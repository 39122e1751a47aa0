package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductFilterData$$Parcelable
        implements Parcelable, ParcelWrapper<ProductFilterData> {

    private ProductFilterData productFilterData$$0;

    public ProductFilterData$$Parcelable(ProductFilterData productFilterData$$2) {
        productFilterData$$0 = productFilterData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(productFilterData$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Each instance is written once. A repeated reference writes the key it got the first time,
     * and a new instance gets a key from put.
     */
    public static void write(ProductFilterData productFilterData$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(productFilterData$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(productFilterData$$1);
            parcel$$1.writeInt(identity$$0);
        }
    }

    @Override
    public ProductFilterData getParcel() {
        return productFilterData$$0;
    }

    public static final Parcelable.Creator<ProductFilterData$$Parcelable> CREATOR = new Parcelable.Creator<ProductFilterData$$Parcelable>() {
        @Override
        public ProductFilterData$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ProductFilterData$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ProductFilterData$$Parcelable[] newArray(int size) {
            return new ProductFilterData$$Parcelable[size];
        }
    };

    /**
     * The first int is the instance key. A key already seen returns the same object, which keeps
     * shared references shared.
     */
    public static ProductFilterData read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved key that is still unfilled means the instance refers back to itself while
            // it is being built, so reading stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductFilterData)identityMap$$1.get(identity$$1);
        } else {
            ProductFilterData productFilterData$$4;
            // The slot is reserved before the object is built, so a loop can be detected, and it
            // is filled right after.
            int identity$$2 = identityMap$$1.reserve();
            productFilterData$$4 = new ProductFilterData();

            identityMap$$1.put(identity$$2, productFilterData$$4);

            // Also stored under the key read from the parcel, so later references with that key
            // resolve to this object.
            identityMap$$1.put(identity$$1, productFilterData$$4);
            return productFilterData$$4;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
