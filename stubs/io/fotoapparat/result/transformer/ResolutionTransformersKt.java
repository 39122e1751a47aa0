// Stand-in for Fotoapparat's resolution transformers, for running the app off-device.
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class ResolutionTransformersKt {
    private ResolutionTransformersKt() {
    }

    /** Both sides multiplied by scaleFactor, e.g. 1920x1440 at 0.75 gives 1440x1080. */
    public static Function1<Resolution, Resolution> scaled(float scaleFactor) {
        return resolution -> new Resolution(Math.round(resolution.width * scaleFactor),
                Math.round(resolution.height * scaleFactor));
    }
}
