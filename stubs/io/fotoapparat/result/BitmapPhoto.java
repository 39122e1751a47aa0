// Stand-in for Fotoapparat's BitmapPhoto: a decoded picture and how far it is turned from upright,
// for running the app off-device.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public final class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
