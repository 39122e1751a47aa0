/*
 * Binds the report-date list and the root layout's tap handler to the inflated views, and clears
 * both on unbind. A missing id makes the lookup fail with the quoted field or method name.
 */
package com.talvafen.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SelectReportDateActivity_ViewBinding implements Unbinder {
  private SelectReportDateActivity target;

  private View view7f09033d;

  public SelectReportDateActivity_ViewBinding(SelectReportDateActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectReportDateActivity_ViewBinding(final SelectReportDateActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerReportDates = Utils.findRequiredViewAsType(source, R.id.recycler_report_dates, "field 'recyclerReportDates'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onRootLayoutClick'");
    view7f09033d = view;
    // The debouncing listener drops taps that follow the previous one too quickly, so one tap
    // cannot close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectReportDateActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerReportDates = null;

    // Clears the root layout's listener so it no longer holds a reference to the activity.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
