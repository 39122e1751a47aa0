// Stand-in for spotlight's Shape: the outline of the hole a target cuts in the overlay, for
// running the app off-device.
package com.takusemba.spotlight.shape;

import android.graphics.Path;
import android.graphics.PointF;

public interface Shape {
    /** Adds this shape, centred on anchor, to path. */
    void addTo(Path path, PointF anchor);
}
