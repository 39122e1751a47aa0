// Stand-in for Fotoapparat's builder: where the preview goes, which lens to use and whom to tell of
// camera errors, for running the app off-device.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import kotlin.jvm.functions.Function1;

public class FotoapparatBuilder {
    private CameraView cameraView;
    private CameraErrorListener errorListener;
    private Function1<? super Iterable<LensPosition>, ? extends LensPosition> lensPosition =
            SelectorsKt.firstAvailable(LensPositionSelectorsKt.back(), LensPositionSelectorsKt.front());

    FotoapparatBuilder(Context context) {
    }

    public FotoapparatBuilder into(CameraView cameraView) {
        this.cameraView = cameraView;
        return this;
    }

    public FotoapparatBuilder cameraErrorCallback(CameraErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /** The plain camera focuses at a fixed distance, so there is no focus mark to show. */
    public FotoapparatBuilder focusView(FocusView focusView) {
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<? super Iterable<LensPosition>, ? extends LensPosition> selector) {
        this.lensPosition = selector;
        return this;
    }

    public Fotoapparat build() {
        if (cameraView == null) {
            throw new IllegalStateException("CameraView is mandatory.");
        }
        return new Fotoapparat(cameraView, errorListener, lensPosition, CameraConfiguration.builder().build());
    }
}
