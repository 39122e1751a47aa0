/*
 * Binds three views of the insights screen from a layout root into InsightsFragment fields,
 * failing if any id is missing or has the wrong type. unbind nulls those fields and the target.
 */
package com.talvafen.screens.insights;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightsFragment_ViewBinding implements Unbinder {
  private InsightsFragment target;

  public InsightsFragment_ViewBinding(InsightsFragment target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.insights_tvMonth, "field 'tvMonth'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.insights_rvDate, "field 'rvDate'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.insights_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsightsFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rvDate = null;
    target.rvList = null;
  }
}
