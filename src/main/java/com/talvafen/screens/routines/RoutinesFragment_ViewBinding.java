/*
 * Binds RoutinesFragment's list and loading view from the given root, failing if either view is
 * missing. With no click handlers involved, `unbind()` only nulls the two fields and throws if it
 * is called a second time.
 */
package com.talvafen.screens.routines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutinesFragment_ViewBinding implements Unbinder {
  private RoutinesFragment target;

  public RoutinesFragment_ViewBinding(RoutinesFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.routines_rvList, "field 'rvList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    RoutinesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.loadingView = null;
  }
}
