// Stand-in for Fotoapparat: a plain camera device for running the app off-device. It has a front
// and a back lens, a fixed set of picture sizes, flash off and fixed or auto focus; it applies the
// configuration's selectors when started, shows a plain preview in the CameraView and takes
// pictures of one colour (a device without an image sensor).
package io.fotoapparat;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.camera.CameraParameters;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public class Fotoapparat {
    /**
     * These capability lists are fixed, so the configuration's selectors always choose from them.
     * Fotoapparat reads the lens positions, sizes and modes from the device's camera instead.
     */
    private static final List<LensPosition> LENS_POSITIONS = Arrays.asList(LensPosition.BACK, LensPosition.FRONT);
    private static final List<Resolution> RESOLUTIONS = Arrays.asList(
            new Resolution(640, 480), new Resolution(1280, 720), new Resolution(1280, 960),
            new Resolution(1440, 1080), new Resolution(1920, 1080), new Resolution(1920, 1440));
    private static final List<Flash> FLASH_MODES = Arrays.asList(Flash.OFF);
    private static final List<FocusMode> FOCUS_MODES = Arrays.asList(FocusMode.FIXED, FocusMode.AUTO);
    private static final List<FpsRange> FPS_RANGES = Arrays.asList(new FpsRange(15000, 30000), new FpsRange(30000, 30000));
    private static final IntRange JPEG_QUALITY = new IntRange(0, 100);
    private static final int FRAME_COLOR = Color.rgb(0xC8, 0xA8, 0x90);

    private final CameraView cameraView;
    private final CameraErrorListener errorListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Function1<? super Iterable<LensPosition>, ? extends LensPosition> lensPositionSelector;
    private CameraConfiguration configuration;
    private CameraParameters parameters;
    private float zoom;

    Fotoapparat(CameraView cameraView, CameraErrorListener errorListener,
                Function1<? super Iterable<LensPosition>, ? extends LensPosition> lensPositionSelector,
                CameraConfiguration configuration) {
        this.cameraView = cameraView;
        this.errorListener = errorListener;
        this.lensPositionSelector = lensPositionSelector;
        this.configuration = configuration;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    /** Opens the selected lens with the configuration; failures go to the error callback. */
    public void start() {
        // The lens and settings are chosen synchronously, before start returns. Fotoapparat opens
        // and sets up the camera on its own background thread.
        LensPosition lens = lensPositionSelector.invoke(LENS_POSITIONS);
        if (lens == null) {
            fail(new CameraException("No camera has the selected lens position"));
            return;
        }
        Flash flash = configuration.flashMode.invoke(FLASH_MODES);
        FocusMode focusMode = configuration.focusMode.invoke(FOCUS_MODES);
        Integer jpegQuality = configuration.jpegQuality.invoke(JPEG_QUALITY);
        FpsRange fpsRange = configuration.previewFpsRange.invoke(FPS_RANGES);
        Resolution pictureResolution = configuration.pictureResolution.invoke(RESOLUTIONS);
        Resolution previewResolution = configuration.previewResolution.invoke(RESOLUTIONS);
        if (flash == null || focusMode == null || jpegQuality == null || fpsRange == null
                || pictureResolution == null || previewResolution == null) {
            fail(new CameraException("The camera supports none of the selected settings"));
            return;
        }
        parameters = new CameraParameters(flash, focusMode, jpegQuality, fpsRange, pictureResolution,
                previewResolution);
        cameraView.showPreview(FRAME_COLOR);
    }

    public void stop() {
        parameters = null;
        cameraView.showPreview(null);
    }

    /** Zoom from 0 (none) to 1 (most); the plain lens takes the value but has no optics to move. */
    public void setZoom(float zoomLevel) {
        if (zoomLevel < 0f || zoomLevel > 1f) {
            throw new IllegalArgumentException("Zoom level must be between 0 and 1: " + zoomLevel);
        }
        this.zoom = zoomLevel;
    }

    /** Uses another lens and configuration from now on, reopening the camera if it runs. */
    public void switchTo(Function1<? super Iterable<LensPosition>, ? extends LensPosition> lensPosition,
                         CameraConfiguration cameraConfiguration) {
        this.lensPositionSelector = lensPosition;
        this.configuration = cameraConfiguration;
        if (parameters != null) {
            stop();
            start();
        }
    }

    public PendingResult<CameraParameters> getCurrentParameters() {
        CameraParameters current = parameters;
        // The task runs at once, so the PendingResult is already complete when it is returned.
        // Fotoapparat answers this from its camera thread.
        FutureTask<CameraParameters> future = new FutureTask<>(() -> {
            if (current == null) {
                throw new CameraException("The camera is not started");
            }
            return current;
        });
        future.run();
        return new PendingResult<>(future);
    }

    public PhotoResult takePicture() {
        CameraParameters current = parameters;
        FutureTask<PhotoResult.Frame> frame = new FutureTask<>(() -> {
            if (current == null) {
                throw new CameraException("The camera is not started");
            }
            return new PhotoResult.Frame(current.getPictureResolution(), FRAME_COLOR, 0);
        });
        frame.run();
        return new PhotoResult(frame);
    }

    private void fail(CameraException exception) {
        parameters = null;
        if (errorListener != null) {
            mainHandler.post(() -> errorListener.onError(exception));
        }
    }
}
