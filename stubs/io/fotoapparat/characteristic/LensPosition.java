// Stand-in for Fotoapparat's lens positions, for running the app off-device.
package io.fotoapparat.characteristic;

public enum LensPosition {
    BACK,
    FRONT,
    EXTERNAL
}
