// Stand-in for spotlight's Target: where the hole goes (anchor, shape) and the view shown over the
// dimmed screen with it, for running the app off-device.
package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.shape.Shape;

public final class Target {
    final PointF anchor;
    final Shape shape;
    final View overlay;

    private Target(PointF anchor, Shape shape, View overlay) {
        this.anchor = anchor;
        this.shape = shape;
        this.overlay = overlay;
    }

    public static final class Builder {
        private PointF anchor = new PointF(0f, 0f);
        private Shape shape;
        private View overlay;

        public Builder setAnchor(float x, float y) {
            this.anchor = new PointF(x, y);
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, overlay);
        }
    }
}
