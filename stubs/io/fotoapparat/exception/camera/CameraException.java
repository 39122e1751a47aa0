// Stand-in for Fotoapparat's CameraException: the camera could not be opened or set up, for running
// the app off-device.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
