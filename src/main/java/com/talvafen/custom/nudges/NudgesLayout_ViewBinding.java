/*
 * Binding for NudgesLayout: the constructor finds the list and the indicator by id with type
 * checks, and unbind clears both fields.
 */
package com.talvafen.custom.nudges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.RecyclerCircleIndicator;

public class NudgesLayout_ViewBinding implements Unbinder {
  private NudgesLayout target;

  public NudgesLayout_ViewBinding(NudgesLayout target) {
    // Uses the layout itself as the view to search, which works because init inflates the layout
    // into it.
    this(target, target);
  }

  public NudgesLayout_ViewBinding(NudgesLayout target, View source) {
    this.target = target;

    target.recyclerNudges = Utils.findRequiredViewAsType(source, R.id.recycler_nudges, "field 'recyclerNudges'", RecyclerView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", RecyclerCircleIndicator.class);
  }

  @Override
  public void unbind() {
    NudgesLayout target = this.target;
    // Unbinding twice throws, since the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNudges = null;
    target.pagerIndicator = null;
  }
}
