/*
 * Unbinder for ColorDotMarkerView that looks up dotView by id in the source view, failing if the
 * view is absent.
 */
package com.talvafen.ui.custom.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ColorDotMarkerView_ViewBinding implements Unbinder {
  private ColorDotMarkerView target;

  /**
   * Searches the marker view's own layout.
   */
  public ColorDotMarkerView_ViewBinding(ColorDotMarkerView target) {
    this(target, target);
  }

  public ColorDotMarkerView_ViewBinding(ColorDotMarkerView target, View source) {
    this.target = target;

    target.dotView = Utils.findRequiredView(source, R.id.layout_color_dot_marker_dotView, "field 'dotView'");
  }

  @Override
  public void unbind() {
    ColorDotMarkerView target = this.target;
    // Clears the dot reference once; calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotView = null;
  }
}
