package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvafen.models.products.FilterPriceRange$$Parcelable;
import com.talvafen.models.products.ProductType;
import com.talvafen.utils.Constants;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * ParcelWrapper lets a receiver take the rebuilt ProductFilterData out through getParcel once
 * Android has recreated this Parcelable.
 */
public class ProductFilterData$$Parcelable
        implements Parcelable, ParcelWrapper<ProductFilterData> {

    /**
     * The instance writeToParcel sends and getParcel returns.
     */
    private ProductFilterData productFilterData$$0;

    public ProductFilterData$$Parcelable(ProductFilterData productFilterData$$2) {
        productFilterData$$0 = productFilterData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so identity numbers are shared
        // only among objects written during this one call.
        write(productFilterData$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProductFilterData productFilterData$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written. An object seen before is written as its
        // identity number alone, with no fields, so a shared reference is not written twice.
        int identity$$0 = identityMap$$0.getKey(productFilterData$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the next identity number; the reader meets the same number, finds it
            // unknown in its own map and reads the fields that follow.
            identity$$0 = identityMap$$0.put(productFilterData$$1);
            parcel$$1.writeInt(identity$$0);
            // A null list is written as -1; otherwise its size comes first, then its items. Enums
            // travel as their names.
            FilterPriceRange$$Parcelable.write(productFilterData$$1.priceRange, parcel$$1, flags, identityMap$$0);
            // For example, a two-item list writes 2 and then two names, and an empty list writes 0
            // and nothing more, so the reader can tell empty from null.
            if (productFilterData$$1.categories == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productFilterData$$1.categories.size());
                for (ProductType productType$$0 : productFilterData$$1.categories) {
                    // A null entry goes out as a null string, and read turns it back into null
                    // instead of calling Enum.valueOf.
                    parcel$$1.writeString(((productType$$0 == null) ? null : productType$$0.name()));
                }
            }
            if (productFilterData$$1.brands == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productFilterData$$1.brands.size());
                for (String string$$0 : productFilterData$$1.brands) {
                    parcel$$1.writeString(string$$0);
                }
            }
            // If filteredPriceRange is the same object as priceRange, the shared identity map
            // writes only its identity number here, and read returns one instance for both fields.
            FilterPriceRange$$Parcelable.write(productFilterData$$1.filteredPriceRange, parcel$$1, flags, identityMap$$0);
            if (productFilterData$$1.filteredCategories == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productFilterData$$1.filteredCategories.size());
                for (ProductType productType$$1 : productFilterData$$1.filteredCategories) {
                    parcel$$1.writeString(((productType$$1 == null) ? null : productType$$1.name()));
                }
            }
            if (productFilterData$$1.filteredBrands == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(productFilterData$$1.filteredBrands.size());
                for (String string$$1 : productFilterData$$1.filteredBrands) {
                    parcel$$1.writeString(string$$1);
                }
            }
            Constants.ProductSortBy productSortBy$$0 = productFilterData$$1.sortBy;
            // A null sort order is written as a null string and restored as null.
            parcel$$1.writeString(((productSortBy$$0 == null) ? null : productSortBy$$0.name()));
        }
    }

    @Override
    public ProductFilterData getParcel() {
        return productFilterData$$0;
    }

    /**
     * Rebuilds the wrapper by reading with a fresh IdentityCollection, matching the fresh one
     * writeToParcel starts with.
     */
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

    public static ProductFilterData read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        // The first int is the identity number that write put out before any fields.
        int identity$$1 = parcel$$3.readInt();
        // A known identity means this object was already read earlier in the same parcel, so that
        // instance is returned and no fields are read.
        if (identityMap$$1.containsKey(identity$$1)) {
            // isReserved is true for a slot taken by reserve but not yet filled, which means the
            // object is still being built further up the call chain; reading stops rather than
            // hand back a half-built object.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductFilterData)identityMap$$1.get(identity$$1);
        } else {
            ProductFilterData productFilterData$$4;
            // The slot is reserved before the object is built, so a loop can be detected, and it
            // is filled right after, before the fields are read in the order write puts them out.
            int identity$$2 = identityMap$$1.reserve();
            productFilterData$$4 = new ProductFilterData();

            identityMap$$1.put(identity$$2, productFilterData$$4);
            productFilterData$$4.priceRange = FilterPriceRange$$Parcelable.read(parcel$$3, identityMap$$1);
            // A negative count restores null. Otherwise the list is presized to the count and each
            // name is turned back into its constant with Enum.valueOf, which throws
            // IllegalArgumentException for a name the enum does not have.
            int int$$0 = parcel$$3.readInt();
            ArrayList<ProductType> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<ProductType>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    String productType$$2 = parcel$$3.readString();
                    list$$0.add(((productType$$2 == null) ? null : Enum.valueOf(ProductType.class, productType$$2)));
                }
            }
            productFilterData$$4.categories = list$$0;
            // Brands are plain strings, so each is read back as is, including null entries.
            int int$$2 = parcel$$3.readInt();
            ArrayList<String> list$$1;
            if (int$$2 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<String>(int$$2);
                for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                    list$$1.add(parcel$$3.readString());
                }
            }
            productFilterData$$4.brands = list$$1;
            // Goes through the same identity map, so a price range already read for priceRange is
            // returned as the same instance.
            productFilterData$$4.filteredPriceRange = FilterPriceRange$$Parcelable.read(parcel$$3, identityMap$$1);
            int int$$4 = parcel$$3.readInt();
            ArrayList<ProductType> list$$2;
            if (int$$4 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<ProductType>(int$$4);
                for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                    String productType$$3 = parcel$$3.readString();
                    list$$2.add(((productType$$3 == null) ? null : Enum.valueOf(ProductType.class, productType$$3)));
                }
            }
            productFilterData$$4.filteredCategories = list$$2;
            int int$$6 = parcel$$3.readInt();
            ArrayList<String> list$$3;
            if (int$$6 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<String>(int$$6);
                for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                    list$$3.add(parcel$$3.readString());
                }
            }
            productFilterData$$4.filteredBrands = list$$3;
            String productSortBy$$1 = parcel$$3.readString();
            // A null name leaves sortBy null and does not fall back to the NEWEST_PRODUCT value
            // the new instance started with.
            productFilterData$$4.sortBy = ((productSortBy$$1 == null) ? null : Enum.valueOf(Constants.ProductSortBy.class, productSortBy$$1));

            // Stores the finished object under the identity number read from the parcel, so later
            // references to that number in this parcel return it.
            identityMap$$1.put(identity$$1, productFilterData$$4);
            return productFilterData$$4;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
