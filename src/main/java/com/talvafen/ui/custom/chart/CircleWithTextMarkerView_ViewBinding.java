/*
 * Unbinder for CircleWithTextMarkerView that looks up tvTitle by id in the source view, failing if
 * the view is absent or is not a TextView.
 */
package com.talvafen.ui.custom.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CircleWithTextMarkerView_ViewBinding implements Unbinder {
  private CircleWithTextMarkerView target;

  /**
   * Uses the marker view itself as the source to search.
   */
  public CircleWithTextMarkerView_ViewBinding(CircleWithTextMarkerView target) {
    this(target, target);
  }

  public CircleWithTextMarkerView_ViewBinding(CircleWithTextMarkerView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_circle_with_text_marker_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleWithTextMarkerView target = this.target;
    // Clears the bound view reference, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
