// Stand-in for ML Kit's FaceContour: the points outlining one part of a face, for running the app
// off-device.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class FaceContour {
    public static final int FACE = 1;
    public static final int LEFT_EYEBROW_BOTTOM = 3;
    public static final int RIGHT_EYEBROW_BOTTOM = 5;
    public static final int LEFT_EYE = 6;
    public static final int RIGHT_EYE = 7;
    public static final int UPPER_LIP_TOP = 8;
    public static final int UPPER_LIP_BOTTOM = 9;
    public static final int LOWER_LIP_TOP = 10;
    public static final int LOWER_LIP_BOTTOM = 11;
    public static final int NOSE_BRIDGE = 12;
    public static final int NOSE_BOTTOM = 13;

    private final List<PointF> points;

    FaceContour(List<PointF> points) {
        this.points = points;
    }

    /** A copy the caller may change, in image pixels. */
    public List<PointF> getPoints() {
        List<PointF> copy = new ArrayList<>(points.size());
        for (PointF point : points) {
            copy.add(new PointF(point.x, point.y));
        }
        return copy;
    }
}
