/*
 * Binds InsightsProductsFragment's three view fields to views found by id in the inflated layout,
 * failing if a view is missing or has the wrong type, and sets them back to null on unbind.
 */
package com.talvafen.screens.insights;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightsProductsFragment_ViewBinding implements Unbinder {
  private InsightsProductsFragment target;

  public InsightsProductsFragment_ViewBinding(InsightsProductsFragment target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.insights_tvMonth, "field 'tvMonth'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.insights_rvDate, "field 'rvDate'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.insights_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsightsProductsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rvDate = null;
    target.rvList = null;
  }
}
