// Stand-in for fragmentargs' ParcelerArgsBundler: puts an @Parcel object into the arguments Bundle
// wrapped by Parceler's Parcels and unwraps it again, for running the app off-device.
package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;
import android.os.Parcelable;

import org.parceler.Parcels;

public class ParcelerArgsBundler implements ArgsBundler<Object> {

    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> V get(String key, Bundle bundle) {
        Parcelable parcelable = bundle.getParcelable(key);
        return (V) Parcels.unwrap(parcelable);
    }
}
