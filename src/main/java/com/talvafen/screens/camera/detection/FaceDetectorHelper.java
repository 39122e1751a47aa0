/*
 * Counts faces in a bitmap with ML Kit and, when exactly one is found and points are requested,
 * runs a second contour-enabled pass, draws selected contour points with running number labels
 * onto a working bitmap, and returns them in the source bitmap's coordinates. getFacesList copies
 * the source, counts faces through getNumberOfFacesDetected, then either returns the count alone
 * or scales the copy and hands the single face to paint. paint walks the contours in a fixed
 * order, threading one label counter and one output list through drawPoints and drawNosePoints so
 * each label equals the point's position in the list. getLandMarksPointsData converts such a list
 * into x, y pairs.
 */
package com.talvafen.screens.camera.detection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FaceDetectorHelper {

    private static final String TAG = "FaceDetectorHelper";

    /**
     * Target width for the contour pass; the copy is downscaled to it only when both its sides
     * exceed this value.
     */
    private static final int FACE_DETECTOR_FRAME_WIDTH = 512;

    /**
     * Indices into the face outline contour; only these 17 entries are kept, and their order sets
     * their label order.
     */
    private static final int[] FACE_POINTS = new int[]{
            8, 9, 10, 11, 12, 14, 15, 16, 18, 20, 21, 22, 24, 25, 26, 27, 28
    };
    /**
     * The left and right eyebrow index arrays list the same five indices in opposite orders, so
     * the two brows are labelled in opposite directions.
     */
    private static final int[] LEFT_EYE_BROWN_POINTS = new int[]{
            0, 1, 2, 3, 4
    };
    private static final int[] RIGHT_EYE_BROWN_POINTS = new int[]{
            4, 3, 2, 1, 0
    };
    /**
     * Six indices per eye contour, identical for both eyes.
     */
    private static final int[] LEFT_EYE_POINTS = new int[]{
            8, 5, 3, 0, 13, 11
    };
    private static final int[] RIGHT_EYE_POINTS = new int[]{
            8, 5, 3, 0, 13, 11
    };
    /**
     * The four lip arrays give 7, 5, 5 and 3 points, drawn in that order after the eyes.
     */
    private static final int[] UPPER_LIP_TOP_POINTS = new int[]{
            10, 8, 6, 5, 4, 2, 0
    };
    private static final int[] LOWER_LIP_BOTTOM_POINTS = new int[]{
            7, 5, 4, 3, 1
    };
    private static final int[] UPPER_LIP_BOTTOM_POINTS = new int[]{
            8, 6, 4, 2, 0
    };
    private static final int[] LOWER_LIP_TOP_POINTS = new int[]{
            6, 4, 2,
    };


    /**
     * Contour options used for the second pass, with every contour enabled; the returned points
     * come from these contours.
     */
    private static final FaceDetectorOptions highAccuracyOpts =
            new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .build();

    /**
     * Options for the first, counting-only pass: contours, landmarks and classification are all
     * off.
     */
    private static final FaceDetectorOptions realtimeOpts =
            new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .build();


    /**
     * Emits exactly one result or an error. The result has points and debugBitmap only when both
     * passes find exactly one face and fetchPoints is true; otherwise only numberOfFacesDetected
     * is set.
     */
    public static Observable<FaceDetectionResult> getFacesList(Bitmap source, boolean fetchPoints) {

        // A mutable copy, falling back to ARGB_8888 when the source reports no config, so all
        // painting happens on the copy or its scaled version and never on the caller's bitmap.
        Bitmap clonedBitmap = source.copy(
                source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig(),
                true
        );
        return getNumberOfFacesDetected(clonedBitmap)
                .flatMap(integer -> {
                    Bitmap debugBitmap = clonedBitmap;
                    // The contour pass runs only for exactly one face; 0 or several faces return
                    // the count straight away.
                    if (integer == 1) {
                        if (!fetchPoints) {
                            FaceDetectionResult result = new FaceDetectionResult();
                            result.numberOfFacesDetected = integer;
                            return Observable.just(result);
                        }

                        int bitmapWidth = debugBitmap.getWidth();
                        int bitmapHeight = debugBitmap.getHeight();

                        float bitmapAspectRatio = bitmapWidth / (float) bitmapHeight;

                        float ratio = 1.f;

                        int width = FACE_DETECTOR_FRAME_WIDTH;
                        // Height keeps the aspect ratio at the fixed width, e.g. 2048x1536 gives
                        // ratio 1.333 and height round(512 / 1.333) = 384.
                        int height = Math.round(width / bitmapAspectRatio);

                        // Both sides must exceed 512: 2048x1536 becomes 512x384 with ratio 0.25,
                        // while 600x400 stays as is with ratio 1 because its height is 400.
                        if (bitmapWidth > width && bitmapHeight > width) {
                            debugBitmap = Bitmap.createScaledBitmap(debugBitmap, FACE_DETECTOR_FRAME_WIDTH, height, true);
                            ratio = debugBitmap.getWidth() / (float) bitmapWidth;
                        }

                        InputImage image = InputImage.fromBitmap(debugBitmap, 0);
                        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
                        // Final copies are needed because debugBitmap and ratio are reassigned
                        // above and the listener lambdas capture them.
                        Bitmap finalDebugBitmap = debugBitmap;
                        float finalRatio = ratio;
                        // The count from this second pass can differ from the first, so it is
                        // checked again here.
                        return Observable.create(subscriber ->
                                detector.process(image)
                                        .addOnSuccessListener(
                                                faces -> {
                                                    FaceDetectionResult result = new FaceDetectionResult();
                                                    result.debugBitmap = finalDebugBitmap;
                                                    if (faces != null) {
                                                        int numberOfFacesDetected = faces.size();
                                                        // Only a single face is painted; for 0 or several
                                                        // faces the result has a count but null points.
                                                        if (numberOfFacesDetected == 1) {
                                                            Face face = faces.get(0);
                                                            result.numberOfFacesDetected = numberOfFacesDetected;
                                                            result.points = paint(finalDebugBitmap, face, finalRatio);
                                                        } else {
                                                            // no need to paint result, it's 0 or > 1.
                                                            result.numberOfFacesDetected = numberOfFacesDetected;
                                                        }
                                                    } else {
                                                        result.numberOfFacesDetected = 0;
                                                    }
                                                    subscriber.onNext(result);
                                                    subscriber.onCompleted();
                                                }
                                        )
                                        .addOnFailureListener(
                                                e -> {
                                                    Log.e(TAG, "Face detection error", e);
                                                    subscriber.onError(e);
                                                }
                                        )
                                        .addOnCompleteListener(task -> detector.close())
                        );
                    } else {
                        // no need to paint result, it's 0 or > 1.
                        FaceDetectionResult result = new FaceDetectionResult();
                        result.numberOfFacesDetected = integer;
                        return Observable.just(result);
                    }

                });
    }

    /**
     * Counting pass: emits the number of faces found (0 when the list is null) and then completes,
     * or forwards the detection error; a new detector is created and closed for each subscription.
     */
    private static Observable<Integer> getNumberOfFacesDetected(Bitmap clonedBitmap) {
        return Observable.create(subscriber -> {
            InputImage image = InputImage.fromBitmap(clonedBitmap, 0);
            FaceDetector detector = FaceDetection.getClient(realtimeOpts);

            detector
                    .process(image)
                    .addOnSuccessListener(
                            faces -> {
                                subscriber.onNext(faces != null ? faces.size() : 0);
                                subscriber.onCompleted();
                            }
                    )
                    .addOnFailureListener(
                            e -> {
                                Log.e(TAG, "Face detection error", e);
                                subscriber.onError(e);
                            }
                    )
                    .addOnCompleteListener(task -> detector.close());
        });
    }

    /**
     * Returns one two-element [x, y] list per point in input order; a null input gives an empty
     * list and a "[]" log line.
     */
    public static List<List<Integer>> getLandMarksPointsData(List<Point> points) {
        List<List<Integer>> result = new ArrayList<>();
        StringBuilder sb = new StringBuilder("[");
        if (points != null) {
            for (Point point : points) {
                List<Integer> worldPoints = new ArrayList<>();
                worldPoints.add(point.x);
                worldPoints.add(point.y);
                result.add(worldPoints);
                sb.append("[")
                        .append(point.x)
                        .append(",")
                        .append(point.y)
                        .append("]");
                // The separator is added after every point except the last, giving e.g. "[[1,2],
                // [3,4]]".
                if (points.indexOf(point) < points.size() - 1) {
                    sb.append(", ");
                }
            }
        }
        sb.append("]");
        Log.i(TAG, "getLandMarksPointsData > points = " + sb);
        return result;
    }

    /**
     * Draws onto the given bitmap and returns the points in source coordinates. When every
     * requested index exists there are 68 points labelled 0 to 67: face 0–16, left eyebrow 17–21,
     * right eyebrow 22–26, nose bridge 27–30, nose bottom 31–35, left eye 36–41, right eye 42–47,
     * then the four lip groups 48–67.
     */
    private static ArrayList<Point> paint(Bitmap bitmap, Face face, float ratio) {

        ArrayList<Point> points = new ArrayList<>();
        Canvas canvas = new Canvas(bitmap);
        // White is used only for the number labels; each of the other colours marks one contour
        // group.
        Paint whitePaint = createPaint(Color.WHITE, 2);

        Paint bluePaint = createPaint(Color.BLUE, 2);
        Paint greenPaint = createPaint(Color.GREEN, 2);
        Paint purplePaint = createPaint(Color.parseColor("#9C27B0"), 2);
        Paint pinkPaint = createPaint(Color.parseColor("#E91E63"), 2);
        Paint redPaint = createPaint(Color.RED, 2);
        Paint brownPaint = createPaint(Color.parseColor("#795548"), 2);
        Paint yellowPaint = createPaint(Color.parseColor("#FFEB3B"), 2);
        Paint amberPaint = createPaint(Color.parseColor("#FFC107"), 2);
        Paint orangePaint = createPaint(Color.parseColor("#FF9800"), 2);
        Paint deepOrangePaint = createPaint(Color.parseColor("#FF5722"), 2);

        // Each drawPoints call returns the next free label, which becomes the next call's start;
        // reordering these calls renumbers every later point and reorders the returned list.
        int startIndex = 0;
        // draw face
        List<PointF> faceContourPoints = face.getContour(FaceContour.FACE).getPoints();
        startIndex = drawPoints(canvas, bluePaint, whitePaint, faceContourPoints, FACE_POINTS, startIndex, points, ratio);

        // draw left eyebrow
        List<PointF> leftEyeBrowPoints = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
        startIndex = drawPoints(canvas, greenPaint, whitePaint, leftEyeBrowPoints, LEFT_EYE_BROWN_POINTS, startIndex, points, ratio);

        // draw right eyebrow
        List<PointF> rightEyeBrowPoints = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
        startIndex = drawPoints(canvas, purplePaint, whitePaint, rightEyeBrowPoints, RIGHT_EYE_BROWN_POINTS, startIndex, points, ratio);

        // draw nose
        startIndex = drawNosePoints(face, canvas, pinkPaint, whitePaint, startIndex, points, ratio);

        // draw left eye
        List<PointF> leftEyePoints = face.getContour(FaceContour.RIGHT_EYE).getPoints();
        startIndex = drawPoints(canvas, redPaint, whitePaint, leftEyePoints, LEFT_EYE_POINTS, startIndex, points, ratio);

        // draw right eye
        List<PointF> rightEyePoints = face.getContour(FaceContour.LEFT_EYE).getPoints();
        startIndex = drawPoints(canvas, brownPaint, whitePaint, rightEyePoints, RIGHT_EYE_POINTS, startIndex, points, ratio);

        // draw upper lip
        List<PointF> upperLipPoints = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
        startIndex = drawPoints(canvas, yellowPaint, whitePaint, upperLipPoints, UPPER_LIP_TOP_POINTS, startIndex, points, ratio);

        // draw lower lip
        List<PointF> lowLipPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
        startIndex = drawPoints(canvas, amberPaint, whitePaint, lowLipPoints, LOWER_LIP_BOTTOM_POINTS, startIndex, points, ratio);

        // draw upper lip inner
        List<PointF> upperInnerLipPoints = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
        startIndex = drawPoints(canvas, orangePaint, whitePaint, upperInnerLipPoints, UPPER_LIP_BOTTOM_POINTS, startIndex, points, ratio);

        // draw lower lip inner
        List<PointF> lowInnerLipPoints = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
        // The last call's returned label is not needed, so it is not stored.
        drawPoints(canvas, deepOrangePaint, whitePaint, lowInnerLipPoints, LOWER_LIP_TOP_POINTS, startIndex, points, ratio);

        return points;
    }


    /**
     * Draws the nose bridge and nose bottom contours, inserting interpolated
     * points between the detected ones before drawing.
     */
    private static int drawNosePoints(Face face, Canvas canvas, Paint paint, Paint textPaint, int startIndex, List<Point> points, float ratio) {

        // Drawn only when the bridge has exactly two points; otherwise this group is skipped and
        // the label counter is unchanged.
        List<PointF> originPoints = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
        if (originPoints != null && originPoints.size() == 2) {
            // nose bridge: add two points splitting it into thirds
            PointF P0 = originPoints.get(0);
            PointF P2 = originPoints.get(1);
            // Thirds along the bridge: P0 = (0, 0) and P2 = (30, 60) give pm1 = (10, 20) and pm2 =
            // (20, 40).
            float pm1X = P0.x + (P2.x - P0.x) / 3;
            float pm1Y = P0.y + (P2.y - P0.y) / 3;
            PointF pm1 = new PointF(pm1X, pm1Y);
            float pm2X = P0.x + (P2.x - P0.x) * 2 / 3;
            float pm2Y = P0.y + (P2.y - P0.y) * 2 / 3;
            PointF pm2 = new PointF(pm2X, pm2Y);

            // Inserting at 1 and then 2 yields [P0, pm1, pm2, P2], so indices 0 to 3 draw the
            // bridge from one end to the other.
            originPoints.add(1, pm1);
            originPoints.add(2, pm2);
            startIndex = drawPoints(canvas, paint, textPaint, originPoints, new int[]{0, 1, 2, 3}, startIndex, points, ratio);
        }


        // nose bottom: add midpoints between neighbouring points
        originPoints = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
        // Drawn only when the bottom has exactly three points.
        if (originPoints != null && originPoints.size() == 3) {
            PointF P0 = originPoints.get(0);
            PointF P1 = originPoints.get(1);
            PointF P2 = originPoints.get(2);

            // Midpoints of each neighbouring pair: P0 = (0, 0), P1 = (10, 4) and P2 = (20, 0) give
            // (5, 2) and (15, 2).
            float pm1X = (P0.x + P1.x) / 2;
            float pm1Y = (P0.y + P1.y) / 2;
            PointF pm1 = new PointF(pm1X, pm1Y);

            float pm2X = (P1.x + P2.x) / 2;
            float pm2Y = (P1.y + P2.y) / 2;
            PointF pm2 = new PointF(pm2X, pm2Y);

            // After the first insert the list is [P0, pm1, P1, P2], so index 3 falls between P1
            // and P2, giving [P0, pm1, P1, pm2, P2]; indices 4 to 0 then draw it from P2 back to
            // P0.
            originPoints.add(1, pm1);
            originPoints.add(3, pm2);
            startIndex = drawPoints(canvas, paint, textPaint, originPoints, new int[]{4, 3, 2, 1, 0}, startIndex, points, ratio);
        }

        return startIndex;
    }

    /**
     * Draws each listed index as a dot with its label and appends the point, rescaled to source
     * coordinates, to points; returns the next unused label.
     */
    private static int drawPoints(Canvas canvas, Paint paint, Paint textPaint, List<PointF> pointFS, int[] interestedPoints, int startIndex, List<Point> points, float ratio) {
        for (int n : interestedPoints) {
            try {
                PointF point = pointFS.get(n);
                float x = point.x;
                float y = point.y;
                // Dot radius is half the paint's stroke width, 1 pixel for the width of 2 set in
                // paint.
                canvas.drawCircle(x, y, paint.getStrokeWidth() / 2.f, paint);
                canvas.drawText("" + startIndex, x, y, textPaint);
                // Dividing by ratio maps back to the source bitmap and the int cast truncates: x =
                // 101.7 with ratio 0.25 gives 406.8 and then 406.
                points.add(new Point((int) (x / ratio), (int) (y / ratio)));
                startIndex++;
            } catch (IndexOutOfBoundsException e) {
            }
        }
        return startIndex;
    }

    /**
     * Fill style; the stroke width is only read back in drawPoints to size the dots.
     */
    private static Paint createPaint(int color, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

}
