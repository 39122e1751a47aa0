// Stand-in for Fotoapparat's CameraParameters: the settings the camera took from its configuration,
// for running the app off-device.
package io.fotoapparat.parameter.camera;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;

public final class CameraParameters {
    private final Flash flashMode;
    private final FocusMode focusMode;
    private final int jpegQuality;
    private final FpsRange previewFpsRange;
    private final Resolution pictureResolution;
    private final Resolution previewResolution;

    public CameraParameters(Flash flashMode, FocusMode focusMode, int jpegQuality, FpsRange previewFpsRange,
                            Resolution pictureResolution, Resolution previewResolution) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.previewFpsRange = previewFpsRange;
        this.pictureResolution = pictureResolution;
        this.previewResolution = previewResolution;
    }

    /**
     * This is the only getter in this stub. Fotoapparat's parameters expose every setting, and
     * they carry more settings, such as exposure compensation and anti-banding mode.
     */
    public Resolution getPictureResolution() {
        return pictureResolution;
    }

    @Override
    public String toString() {
        return "CameraParameters(flashMode=" + flashMode + ", focusMode=" + focusMode
                + ", jpegQuality=" + jpegQuality + ", previewFpsRange=" + previewFpsRange
                + ", pictureResolution=" + pictureResolution + ", previewResolution=" + previewResolution + ")";
    }
}
