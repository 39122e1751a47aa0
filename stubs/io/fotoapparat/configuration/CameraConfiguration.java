// Stand-in for Fotoapparat's CameraConfiguration: the selectors that choose the camera's settings,
// for running the app off-device.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.JpegQualitySelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Only six settings are held here. Fotoapparat's configuration also selects exposure compensation,
 * anti-banding mode and sensor sensitivity, and can take a frame processor, none of which this
 * builder offers.
 */
public final class CameraConfiguration {
    public final Function1<? super Iterable<Flash>, ? extends Flash> flashMode;
    public final Function1<? super Iterable<FocusMode>, ? extends FocusMode> focusMode;
    public final Function1<? super IntRange, ? extends Integer> jpegQuality;
    public final Function1<? super Iterable<FpsRange>, ? extends FpsRange> previewFpsRange;
    public final Function1<? super Iterable<Resolution>, ? extends Resolution> pictureResolution;
    public final Function1<? super Iterable<Resolution>, ? extends Resolution> previewResolution;

    private CameraConfiguration(Builder builder) {
        this.flashMode = builder.flashMode;
        this.focusMode = builder.focusMode;
        this.jpegQuality = builder.jpegQuality;
        this.previewFpsRange = builder.previewFpsRange;
        this.pictureResolution = builder.pictureResolution;
        this.previewResolution = builder.previewResolution;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Defaults: flash off, the first focus mode of continuous, auto and fixed, the highest of the rest. */
    public static final class Builder {
        private Function1<? super Iterable<Flash>, ? extends Flash> flashMode = FlashSelectorsKt.off();
        private Function1<? super Iterable<FocusMode>, ? extends FocusMode> focusMode = SelectorsKt.firstAvailable(
                FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(),
                FocusModeSelectorsKt.fixed());
        private Function1<? super IntRange, ? extends Integer> jpegQuality = JpegQualitySelectorsKt.highestQuality();
        private Function1<? super Iterable<FpsRange>, ? extends FpsRange> previewFpsRange =
                PreviewFpsRangeSelectorsKt.highestFps();
        private Function1<? super Iterable<Resolution>, ? extends Resolution> pictureResolution =
                ResolutionSelectorsKt.highestResolution();
        private Function1<? super Iterable<Resolution>, ? extends Resolution> previewResolution =
                ResolutionSelectorsKt.highestResolution();

        public Builder flash(Function1<? super Iterable<Flash>, ? extends Flash> selector) {
            this.flashMode = selector;
            return this;
        }

        public Builder focusMode(Function1<? super Iterable<FocusMode>, ? extends FocusMode> selector) {
            this.focusMode = selector;
            return this;
        }

        public Builder jpegQuality(Function1<? super IntRange, ? extends Integer> selector) {
            this.jpegQuality = selector;
            return this;
        }

        public Builder previewFpsRange(Function1<? super Iterable<FpsRange>, ? extends FpsRange> selector) {
            this.previewFpsRange = selector;
            return this;
        }

        public Builder photoResolution(Function1<? super Iterable<Resolution>, ? extends Resolution> selector) {
            this.pictureResolution = selector;
            return this;
        }

        public Builder previewResolution(Function1<? super Iterable<Resolution>, ? extends Resolution> selector) {
            this.previewResolution = selector;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
