// Stand-in for Fotoapparat's FpsRange: a preview frame rate range in frames per 1000 seconds, for
// running the app off-device.
package io.fotoapparat.parameter;

public final class FpsRange {
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return "FpsRange(min=" + min + ", max=" + max + ")";
    }
}
