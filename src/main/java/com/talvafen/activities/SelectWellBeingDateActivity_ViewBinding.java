/*
 * Binds SelectWellBeingDateActivity's views. It looks up the wellbeing dates RecyclerView into the
 * activity's field and routes clicks on the root layout to onRootLayoutClick. The binding keeps
 * the activity and the clicked view until unbind clears both, so it must be unbound only once; a
 * second unbind throws.
 */
package com.talvafen.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SelectWellBeingDateActivity_ViewBinding implements Unbinder {
  private SelectWellBeingDateActivity target;

  private View view7f09033d;

  public SelectWellBeingDateActivity_ViewBinding(SelectWellBeingDateActivity target) {
    // Uses the window's decor view as the search root, so both bound ids must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectWellBeingDateActivity_ViewBinding(final SelectWellBeingDateActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerWellBeingDates = Utils.findRequiredViewAsType(source, R.id.recycler_wellbeing_dates, "field 'recyclerWellBeingDates'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onRootLayoutClick'");
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectWellBeingDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerWellBeingDates = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
