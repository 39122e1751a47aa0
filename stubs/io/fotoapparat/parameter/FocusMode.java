// Stand-in for Fotoapparat's focus modes, for running the app off-device.
package io.fotoapparat.parameter;

public enum FocusMode {
    FIXED,
    INFINITY,
    MACRO,
    AUTO,
    CONTINUOUS_FOCUS_PICTURE,
    CONTINUOUS_FOCUS_VIDEO,
    EDOF
}
