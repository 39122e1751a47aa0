/*
 * Links a PiGroupItem.ViewHolder to its layout by finding the nested RecyclerView by id, failing
 * if the layout lacks it, and clears that reference on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PiGroupItem$ViewHolder_ViewBinding implements Unbinder {
  private PiGroupItem.ViewHolder target;

  @UiThread
  public PiGroupItem$ViewHolder_ViewBinding(PiGroupItem.ViewHolder target, View source) {
    this.target = target;

    target.rvPiGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.personal_insights_rv, "field 'rvPiGroupRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiGroupItem.ViewHolder target = this.target;
    // Unbinding twice fails here because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPiGroupRecyclerView = null;
  }
}
