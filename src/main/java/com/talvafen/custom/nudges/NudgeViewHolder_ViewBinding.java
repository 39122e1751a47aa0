/*
 * Binding for NudgeViewHolder: the constructor looks up the indicator placeholder in the given
 * view, and unbind clears it again.
 */
package com.talvafen.custom.nudges;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class NudgeViewHolder_ViewBinding implements Unbinder {
  private NudgeViewHolder target;

  public NudgeViewHolder_ViewBinding(NudgeViewHolder target, View source) {
    this.target = target;

    target.viewIndicatorPlaceholder = Utils.findRequiredView(source, R.id.view_indicator_placeholder, "field 'viewIndicatorPlaceholder'");
  }

  @Override
  public void unbind() {
    NudgeViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewIndicatorPlaceholder = null;
  }
}
