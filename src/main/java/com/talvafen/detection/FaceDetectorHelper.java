/*
 * Runs ML Kit face detection on a bitmap in two passes and exposes the outcome as an RxJava 1
 * Observable that emits one FaceDetectionResult or an error. The first pass counts faces without
 * contours on a mutable copy. Only when it finds exactly one face does a second pass run with all
 * contours, on that copy or on a downscaled version of it. paint then draws numbered circles for
 * chosen contour points onto the bitmap that was detected on and collects their coordinates,
 * divided by the scale factor so they refer back to the copy's size. A running counter is threaded
 * through drawPoints and drawNosePoints, so the call order in paint fixes each point's label and
 * list position.
 */
package com.talvafen.detection;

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
    /**
     * Target width for the contour pass. An image wider and taller than this is scaled to this
     * width with its aspect ratio kept.
     */
    private static final int FACE_DETECTOR_FRAME_WIDTH = 512;

    /**
     * Indices into the FACE contour's point list, taken in this order. The order sets each point's
     * label and its position in the result list. Indices past the end of the contour are skipped
     * by drawPoints.
     */
    private static final int[] FACE_POINTS = new int[]{28, 27, 26, 25, 24, 22, 21, 20, 18, 16, 15, 14, 12, 11, 10, 9, 8};
    private static final int[] LEFT_EYE_BROWN_POINTS = new int[]{0, 1, 2, 3, 4};
    /**
     * The same five indices as the left eyebrow in reverse, so the right eyebrow is numbered
     * starting from its opposite end.
     */
    private static final int[] RIGHT_EYE_BROWN_POINTS = new int[]{4, 3, 2, 1, 0};
    private static final int[] LEFT_EYE_POINTS = new int[]{0, 3, 5, 8, 11, 13};
    private static final int[] RIGHT_EYE_POINTS = new int[]{0, 3, 5, 8, 11, 13};
    private static final int[] UPPER_LIP_TOP_POINTS = new int[]{0, 2, 4, 5, 6, 8, 10};
    private static final int[] LOWER_LIP_BOTTOM_POINTS = new int[]{1, 3, 4, 5, 7};
    private static final int[] UPPER_LIP_BOTTOM_POINTS = new int[]{0, 2, 4, 6, 8};
    private static final int[] LOWER_LIP_TOP_POINTS = new int[]{2, 4, 6};

    /**
     * Options for the second pass. It uses fast performance mode and all contours, with landmarks
     * and classification off. The contours are what paint reads.
     */
    private static final FaceDetectorOptions highAccuracyOpts =
            new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .build();

    /**
     * Options for the counting pass: contours, landmarks and classification are all off, because
     * only the number of faces is used.
     */
    private static final FaceDetectorOptions realtimeOpts =
            new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .build();

    /**
     * Emits once and then completes, or emits an error. The caller's bitmap is never drawn on,
     * because all drawing goes to a copy or to a scaled bitmap made from it.
     */
    public static Observable<FaceDetectionResult> getFacesList(Bitmap bitmap) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // A null config falls back to ARGB_8888 so the copy below always has a concrete format.
        if (bitmapConfig == null) bitmapConfig = Bitmap.Config.ARGB_8888;

        // The copy is mutable because Canvas requires a mutable bitmap when paint draws on it
        // unscaled. The copy is made at call time, not at subscription.
        Bitmap bitmapCopy = bitmap.copy(bitmapConfig, true);
        return getNumberOfFacesDetected(bitmapCopy)

                .flatMap(numberOfFacesDetected1 -> {
                    // Only exactly one face goes on to the contour pass. Zero or several faces
                    // give a count-only result whose points stay null.
                    if (numberOfFacesDetected1 == 1) {
                        Bitmap detectionBitmap = bitmapCopy;
                        int width = detectionBitmap.getWidth();
                        int height = detectionBitmap.getHeight();
                        float scaleFactor = 1f;
                        // Height that keeps the aspect ratio at width 512. For example, 1024x768
                        // gives 512 / (1024/768) = 512 / 1.333 = 384.
                        int destHeight = Math.round((float) FACE_DETECTOR_FRAME_WIDTH / ((float) width / (float) height));
                        // Both sides must exceed 512. A 2000x400 image is therefore not scaled,
                        // and scaleFactor stays 1.
                        if (width > FACE_DETECTOR_FRAME_WIDTH && height > FACE_DETECTOR_FRAME_WIDTH) {
                            detectionBitmap = Bitmap.createScaledBitmap(detectionBitmap, FACE_DETECTOR_FRAME_WIDTH, destHeight, true);
                            // Taken from the scaled bitmap's real width. For 1024 wide this is
                            // 512/1024 = 0.5, so stored points are doubled back to the copy's
                            // size.
                            scaleFactor = (float) detectionBitmap.getWidth() / (float) width;
                        }

                        // Rotation 0: the bitmap is taken as already upright.
                        InputImage image = InputImage.fromBitmap(detectionBitmap, 0);
                        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
                        // Effectively final copies so the lambdas below can capture them.
                        Bitmap finalBitmapCopy1 = detectionBitmap;
                        float finalScaleFactor = scaleFactor;
                        // Detection starts only on subscription. Each new subscription runs the
                        // detector again.
                        return Observable.create(subscriber -> {
                            detector.process(image).addOnSuccessListener(faces -> {
                                        FaceDetectionResult faceDetectionResult = new FaceDetectionResult();
                                        if (faces != null) {
                                            int numberOfFacesDetected = faces.size();
                                            // The second pass can disagree with the first. Its own
                                            // count is reported, and points are filled only if it
                                            // also finds exactly one face.
                                            if (numberOfFacesDetected == 1) {
                                                Face face = faces.get(0);
                                                faceDetectionResult.numberOfFacesDetected = numberOfFacesDetected;
                                                faceDetectionResult.points = paint(finalBitmapCopy1, face, finalScaleFactor);
                                            } else {
                                                faceDetectionResult.numberOfFacesDetected = numberOfFacesDetected;
                                            }
                                        } else {
                                            // A null face list is reported as zero faces.
                                            faceDetectionResult.numberOfFacesDetected = 0;
                                        }
                                        subscriber.onNext(faceDetectionResult);
                                        subscriber.onCompleted();
                                    })
                                    .addOnFailureListener(
                                            e -> {
                                                // The failure is logged and then passed to the
                                                // subscriber, which ends the stream. The complete
                                                // listener still closes the detector.
                                                Log.e("Error", "Face detection error", e);
                                                subscriber.onError(e);
                                            })
                                    .addOnCompleteListener(task -> detector.close());
                        });
                    } else {
                        // Count-only result with points left null, emitted at once without a
                        // second detector.
                        FaceDetectionResult faceDetectionResult = new FaceDetectionResult();
                        faceDetectionResult.numberOfFacesDetected = numberOfFacesDetected1;
                        return Observable.just(faceDetectionResult);
                    }
                });
    }

    /**
     * Counts faces with the contour-free options and emits the count once, then completes. A null
     * list counts as 0.
     */
    private static Observable<Integer> getNumberOfFacesDetected(Bitmap bitmap) {
        return Observable.create(subscriber -> {
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            FaceDetector detector = FaceDetection.getClient(realtimeOpts);
            // The complete listener runs after success or failure, so this detector client is
            // closed in both cases.
            detector
                    .process(image)
                    .addOnSuccessListener(faces -> {
                        int result = 0;
                        if (faces != null) {
                            result = faces.size();
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    })
                    .addOnFailureListener(e -> {
                        Log.e("Error", "Face detection error", e);
                        subscriber.onError(e);
                    })
                    .addOnCompleteListener(task -> detector.close());
        });
    }

    /**
     * Draws and collects points in this fixed order: face outline, left eyebrow bottom, right
     * eyebrow bottom, nose, left eye, right eye, upper lip top, lower lip bottom, upper lip
     * bottom, lower lip top. Each label equals the point's index in the returned list. The list
     * holds at most 17+5+5+9+6+6+7+5+5+3 = 68 points, and fewer when contours are short.
     */
    private static ArrayList<Point> paint(Bitmap faceBitmap, Face face, float scaleFactor) {
        ArrayList<Point> points = new ArrayList<Point>();
        List<PointF> facePoints;
        Canvas canvas = new Canvas(faceBitmap);
        int pointIndex = 0;
        // Stroke width 20 serves as the circle diameter, so each circle has radius 10.
        Paint mainPaint = createPaint(Color.BLUE, 20);
        Paint textPaint = createPaint(Color.WHITE, 10);

        Paint leftEyeBrowPaint = createPaint(Color.GREEN, 20);
        Paint rightEyeBrowPaint = createPaint(Color.parseColor("#9c27b0"), 20);

        Paint leftEyePaint = createPaint(Color.RED, 20);
        Paint rightEyePaint = createPaint(Color.parseColor("#795548"), 20);

        Paint noseBridgePaint = createPaint(Color.parseColor("#e91e63"), 20);

        Paint topLipPaint = createPaint(Color.parseColor("#ffeb3b"), 20);
        Paint bottomLipPaint = createPaint(Color.parseColor("#ffc107"), 20);
        Paint upperLipBottomPaint = createPaint(Color.parseColor("#ff9800"), 20);
        Paint lowerLipTopPaint = createPaint(Color.parseColor("#ff5722"), 20);

        facePoints = face.getContour(FaceContour.FACE).getPoints();
        pointIndex = drawPoints(canvas, mainPaint, textPaint, facePoints, FACE_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
        pointIndex = drawPoints(canvas, leftEyeBrowPaint, textPaint, facePoints, LEFT_EYE_BROWN_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
        pointIndex = drawPoints(canvas, rightEyeBrowPaint, textPaint, facePoints, RIGHT_EYE_BROWN_POINTS, pointIndex, points, scaleFactor);
        // Inserted between the eyebrows and the eyes, so the nose points take the labels right
        // after the right eyebrow.
        pointIndex = drawNosePoints(face, canvas, noseBridgePaint, textPaint, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.LEFT_EYE).getPoints();
        pointIndex = drawPoints(canvas, leftEyePaint, textPaint, facePoints, LEFT_EYE_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.RIGHT_EYE).getPoints();
        pointIndex = drawPoints(canvas, rightEyePaint, textPaint, facePoints, RIGHT_EYE_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
        pointIndex = drawPoints(canvas, topLipPaint, textPaint, facePoints, UPPER_LIP_TOP_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
        pointIndex = drawPoints(canvas, bottomLipPaint, textPaint, facePoints, LOWER_LIP_BOTTOM_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
        pointIndex = drawPoints(canvas, upperLipBottomPaint, textPaint, facePoints, UPPER_LIP_BOTTOM_POINTS, pointIndex, points, scaleFactor);

        facePoints = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
        // Last group, so the returned counter is not needed.
        drawPoints(canvas, lowerLipTopPaint, textPaint, facePoints, LOWER_LIP_TOP_POINTS, pointIndex, points, scaleFactor);

        return points;
    }

    /**
     * Pads the nose contours into evenly spaced points before drawing. Two bridge points become
     * four, and three bottom points become five. A contour of any other size is skipped whole,
     * leaving the counter unchanged.
     */
    private static int drawNosePoints(Face face, Canvas canvas, Paint paint, Paint textPaint, int startIndex, List<Point> points, float scaleFactor) {
        List<PointF> noseBridgePoints = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
        if (noseBridgePoints != null && noseBridgePoints.size() == 2) {
            PointF point1 = noseBridgePoints.get(0);
            PointF point2 = noseBridgePoints.get(1);
            // One third of the way from point1 to point2. For (0,0) and (30,60) this is (10,20),
            // and point4 below is (20,40).
            PointF point3 = new PointF(point1.x + (point2.x - point1.x) / 3f, point1.y + (point2.y - point1.y) / 3f);
            PointF point4 = new PointF(point1.x + ((point2.x - point1.x) * 2f) / 3f, point1.y + ((point2.y - point1.y) * 2f) / 3f);
            // Inserting at 1 and then at 2 gives the order point1, point3, point4, point2, so the
            // points run evenly along the bridge.
            noseBridgePoints.add(1, point3);
            noseBridgePoints.add(2, point4);


            startIndex = drawPoints(canvas, paint, textPaint, noseBridgePoints, new int[]{0, 1, 2, 3}, startIndex, points, scaleFactor);
        }

        noseBridgePoints = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
        if (noseBridgePoints != null && noseBridgePoints.size() == 3) {
            PointF point1 = noseBridgePoints.get(0);
            PointF point2 = noseBridgePoints.get(1);
            PointF point3 = noseBridgePoints.get(2);
            // Midpoints of the two bottom segments. For (0,0), (10,0) and (20,0) they are (5,0)
            // and (15,0).
            PointF point4 = new PointF((point1.x + point2.x) / 2f, (point1.y + point2.y) / 2f);
            PointF point5 = new PointF((point2.x + point3.x) / 2f, (point2.y + point3.y) / 2f);

            // After the insert at 1, the old points sit at 0, 2 and 3. Inserting at 3 then gives
            // point1, point4, point2, point5, point3.
            noseBridgePoints.add(1, point4);
            noseBridgePoints.add(3, point5);

            startIndex = drawPoints(canvas, paint, textPaint, noseBridgePoints, new int[]{0, 1, 2, 3, 4}, startIndex, points, scaleFactor);
        }

        return startIndex;
    }

    /**
     * For each index in COO_POINTS, in order, draws a circle of radius strokeWidth/2 at the
     * detection-bitmap position and labels it with the counter. It then stores the point scaled
     * back by scaleFactor and returns the next free counter. An index the contour lacks is skipped
     * without using up a number, so labels stay contiguous.
     */
    private static int drawPoints(Canvas canvas, Paint mPaint, Paint textPaint, List<PointF> facePoints, int[] COO_POINTS, int pointCounter, List<Point> points, float scaleFactor) {
        for (int index : COO_POINTS) {
            try {
                PointF point = facePoints.get(index);
                float x = point.x;
                float y = point.y;

                canvas.drawCircle(x, y, mPaint.getStrokeWidth() / 2f, mPaint);
                canvas.drawText(pointCounter + "", x, y, textPaint);
                // Dividing by the scale factor maps the point to the copy's size, and the int cast
                // truncates. With scale 0.5, x = 100.7 gives 201.
                points.add(new Point((int) (x / scaleFactor), (int) (y / scaleFactor)));
                pointCounter++;
            } catch (IndexOutOfBoundsException e) {
                // contour has fewer points than expected; skip this one
            }
        }

        return pointCounter;
    }

    /**
     * The width is stored as stroke width, which drawPoints halves to get the circle radius.
     */
    private static Paint createPaint(int color, int width) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(width);
        return p;
    }

    /**
     * points is set only when both passes see exactly one face, and it is null otherwise.
     * numberOfFacesDetected comes from whichever pass produced the result.
     */
    public static class FaceDetectionResult {
        public int numberOfFacesDetected;
        public Bitmap failureBitmap;
        public ArrayList<Point> points;
    }
}
