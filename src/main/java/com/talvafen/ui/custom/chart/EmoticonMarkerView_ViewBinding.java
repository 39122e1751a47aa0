/*
 * Unbinder for EmoticonMarkerView that looks up the emoticon and description text views by id in
 * the source view, failing if either is missing or is not a TextView.
 */
package com.talvafen.ui.custom.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EmoticonMarkerView_ViewBinding implements Unbinder {
  private EmoticonMarkerView target;

  /**
   * Uses the marker view itself as the source layout.
   */
  public EmoticonMarkerView_ViewBinding(EmoticonMarkerView target) {
    this(target, target);
  }

  public EmoticonMarkerView_ViewBinding(EmoticonMarkerView target, View source) {
    this.target = target;

    target.tvEmoticon = Utils.findRequiredViewAsType(source, R.id.layout_emoticon_marker_tvEmoticon, "field 'tvEmoticon'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.layout_emoticon_marker_tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Allows only one unbind; after the target is cleared, a second call throws
    // IllegalStateException.
    EmoticonMarkerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both views are cleared so the marker no longer holds them.
    target.tvEmoticon = null;
    target.tvDesc = null;
  }
}
