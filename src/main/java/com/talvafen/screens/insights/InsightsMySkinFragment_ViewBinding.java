/*
 * Fills an InsightsMySkinFragment's month label and two RecyclerView fields from a root view by
 * id, and clears those fields on unbind. Each lookup fails on a missing or mistyped view, so all
 * three ids must exist in the layout.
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

public class InsightsMySkinFragment_ViewBinding implements Unbinder {
  private InsightsMySkinFragment target;

  @UiThread
  public InsightsMySkinFragment_ViewBinding(InsightsMySkinFragment target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.insights_tvMonth, "field 'tvMonth'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.insights_rvDate, "field 'rvDate'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.insights_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsightsMySkinFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rvDate = null;
    target.rvList = null;
  }
}
