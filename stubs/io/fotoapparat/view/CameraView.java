// Stand-in for Fotoapparat's CameraView: the preview area, showing the plain picture the camera
// delivers while it runs and black while it is stopped, for running the app off-device.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /** Called by the camera: the preview colour while it runs, or null when it stops. */
    public void showPreview(Integer color) {
        setBackgroundColor(color != null ? color : Color.BLACK);
    }
}
