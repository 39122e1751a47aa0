// Stand-in for ML Kit's FaceDetector: a plain model for running the app off-device. It finds one
// face in any image that has pixels, filling the middle of the image (a square of 60% of its
// shorter side, centred), and when contours are asked for, outlines the face, brows, eyes, nose and
// lips at fixed places within that square. The result comes as a Task, as from the real detector.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetector {
    private static final float FACE_SIZE = 0.6f;

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("The detector has been closed"));
        }
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap.isRecycled()) {
            return Tasks.forException(new IllegalStateException("The image's bitmap has been recycled"));
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (width <= 0 || height <= 0) {
            return Tasks.forResult(Collections.emptyList());
        }
        int side = Math.max(1, Math.round(Math.min(width, height) * FACE_SIZE));
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        Rect box = new Rect(left, top, left + side, top + side);

        SparseArray<FaceContour> contours = new SparseArray<>();
        if (options.contourMode == FaceDetectorOptions.CONTOUR_MODE_ALL) {
            FacePlan plan = new FacePlan(box);
            contours.put(FaceContour.FACE, plan.ellipse(0.5f, 0.5f, 0.42f, 0.5f, 36, -90));
            contours.put(FaceContour.RIGHT_EYEBROW_BOTTOM, plan.line(0.18f, 0.42f, 0.33f, 0.02f, 5));
            contours.put(FaceContour.LEFT_EYEBROW_BOTTOM, plan.line(0.58f, 0.82f, 0.33f, 0.02f, 5));
            contours.put(FaceContour.RIGHT_EYE, plan.ellipse(0.32f, 0.42f, 0.08f, 0.035f, 16, 180));
            contours.put(FaceContour.LEFT_EYE, plan.ellipse(0.68f, 0.42f, 0.08f, 0.035f, 16, 180));
            contours.put(FaceContour.NOSE_BRIDGE, plan.segment(0.5f, 0.42f, 0.5f, 0.6f));
            contours.put(FaceContour.NOSE_BOTTOM, plan.line(0.43f, 0.57f, 0.64f, -0.02f, 3));
            contours.put(FaceContour.UPPER_LIP_TOP, plan.line(0.36f, 0.64f, 0.76f, 0.02f, 11));
            contours.put(FaceContour.UPPER_LIP_BOTTOM, plan.line(0.38f, 0.62f, 0.775f, 0.005f, 9));
            contours.put(FaceContour.LOWER_LIP_TOP, plan.line(0.38f, 0.62f, 0.78f, -0.005f, 9));
            contours.put(FaceContour.LOWER_LIP_BOTTOM, plan.line(0.36f, 0.64f, 0.77f, -0.06f, 9));
        }
        List<Face> faces = new ArrayList<>();
        faces.add(new Face(contours));
        return Tasks.forResult(faces);
    }

    /** Releases the detector: it detects nothing after this. */
    public void close() {
        closed = true;
    }

    /** Places points given as fractions of the face's square in image pixels. */
    private static final class FacePlan {
        private final Rect box;

        FacePlan(Rect box) {
            this.box = box;
        }

        private PointF at(float x, float y) {
            return new PointF(box.left + x * box.width(), box.top + y * box.height());
        }

        /** count points clockwise round an ellipse, starting at startDegrees (0 is to the right). */
        FaceContour ellipse(float cx, float cy, float rx, float ry, int count, float startDegrees) {
            List<PointF> points = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                double angle = Math.toRadians(startDegrees + 360.0 * i / count);
                points.add(at(cx + (float) (rx * Math.cos(angle)), cy + (float) (ry * Math.sin(angle))));
            }
            return new FaceContour(points);
        }

        /**
         * count points from x1 to x2 at height y, bowed up by bow at the middle (down when
         * negative).
         */
        FaceContour line(float x1, float x2, float y, float bow, int count) {
            List<PointF> points = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                float t = i / (float) (count - 1);
                points.add(at(x1 + (x2 - x1) * t, y - bow * (float) Math.sin(Math.PI * t)));
            }
            return new FaceContour(points);
        }

        /** Two points: (x1, y1) and (x2, y2). */
        FaceContour segment(float x1, float y1, float x2, float y2) {
            List<PointF> points = new ArrayList<>(2);
            points.add(at(x1, y1));
            points.add(at(x2, y2));
            return new FaceContour(points);
        }
    }
}
