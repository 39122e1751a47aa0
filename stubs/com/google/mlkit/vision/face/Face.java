// Stand-in for ML Kit's Face: a face found in an image, with its contours, for running the app
// off-device.
package com.google.mlkit.vision.face;

import android.util.SparseArray;

public class Face {
    private final SparseArray<FaceContour> contours;

    Face(SparseArray<FaceContour> contours) {
        this.contours = contours;
    }

    /** The contour of the given type, or null when contours were not asked for. */
    public FaceContour getContour(int contourType) {
        return contours.get(contourType);
    }
}
