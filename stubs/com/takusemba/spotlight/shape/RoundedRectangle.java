// Stand-in for spotlight's RoundedRectangle: a rounded rectangular hole of the given height, width
// and corner radius, for running the app off-device.
package com.takusemba.spotlight.shape;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundedRectangle implements Shape {
    private final float height;
    private final float width;
    private final float radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public void addTo(Path path, PointF anchor) {
        RectF rect = new RectF(anchor.x - width / 2f, anchor.y - height / 2f,
                anchor.x + width / 2f, anchor.y + height / 2f);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }
}
