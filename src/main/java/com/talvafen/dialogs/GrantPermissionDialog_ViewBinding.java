/*
 * Binds the permission list into GrantPermissionDialog.recyclerPermissions and routes clicks on
 * the positive button to onPositiveClick through a debouncing listener. The button view is held
 * only so unbind can detach its listener.
 */
package com.talvafen.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class GrantPermissionDialog_ViewBinding implements Unbinder {
  private GrantPermissionDialog target;

  private View positiveButtonView;

  public GrantPermissionDialog_ViewBinding(final GrantPermissionDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerPermissions = Utils.findRequiredViewAsType(source, R.id.recycler_streak, "field 'recyclerPermissions'", RecyclerView.class);
    // The button is bound only for its click method and is not assigned to any target field, which
    // is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    GrantPermissionDialog target = this.target;
    // A second unbind call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPermissions = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
