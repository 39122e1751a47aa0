// Stand-in for Fotoapparat's flash modes, for running the app off-device.
package io.fotoapparat.parameter;

public enum Flash {
    OFF,
    ON,
    AUTO,
    TORCH
}
