/*
 * Holds one face-detection outcome: face count, mapped contour points and annotated bitmap.
 */
package com.talvafen.screens.camera.detection;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

public class FaceDetectionResult {
    public int numberOfFacesDetected;

    public ArrayList<Point> points;

    public Bitmap debugBitmap;
}
