// Stand-in for icepick's Bundler: puts a value of a type the Bundle cannot hold into it and gets it
// back, for running the app off-device.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
