// Stand-in for Fotoapparat's CameraErrorListener: told when the camera cannot be used, for running
// the app off-device.
package io.fotoapparat.error;

import io.fotoapparat.exception.camera.CameraException;

public interface CameraErrorListener {
    void onError(CameraException e);
}
