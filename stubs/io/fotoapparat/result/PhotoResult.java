// Stand-in for Fotoapparat's PhotoResult: a picture taken by the camera, to be turned into a
// Bitmap of the size a transformer chooses, for running the app off-device.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public class PhotoResult {
    private final Future<Frame> frame;

    /** What the camera captured: a picture of one colour (the device has no image sensor). */
    public static final class Frame {
        final Resolution resolution;
        final int color;
        final int rotationDegrees;

        public Frame(Resolution resolution, int color, int rotationDegrees) {
            this.resolution = resolution;
            this.color = color;
            this.rotationDegrees = rotationDegrees;
        }
    }

    public PhotoResult(Future<Frame> frame) {
        this.frame = frame;
    }

    public PendingResult<BitmapPhoto> toBitmap(Function1<? super Resolution, ? extends Resolution> sizeTransformer) {
        FutureTask<BitmapPhoto> result = new FutureTask<>(() -> {
            Frame captured;
            try {
                captured = frame.get();
            } catch (ExecutionException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
            Resolution size = sizeTransformer.invoke(captured.resolution);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size.width), Math.max(1, size.height),
                    Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(captured.color);
            return new BitmapPhoto(bitmap, captured.rotationDegrees);
        });
        result.run();
        return new PendingResult<>(result);
    }
}
