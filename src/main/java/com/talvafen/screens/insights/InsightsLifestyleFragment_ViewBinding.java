/*
 * Finds the month label and both RecyclerViews of an InsightsLifestyleFragment by id under a root
 * view and assigns them to its fields, then nulls them on unbind. findRequiredViewAsType fails
 * when a view is missing or of another type, so the layout must supply all three ids.
 */
package com.talvafen.screens.insights;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightsLifestyleFragment_ViewBinding implements Unbinder {
  private InsightsLifestyleFragment target;

  @UiThread
  public InsightsLifestyleFragment_ViewBinding(InsightsLifestyleFragment target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.insights_tvMonth, "field 'tvMonth'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.insights_rvDate, "field 'rvDate'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.insights_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsightsLifestyleFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rvDate = null;
    target.rvList = null;
  }
}
