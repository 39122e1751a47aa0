/*
 * Binds MyProductsActivity's toolbar and product recycler fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
 * unbind may run only once, because it nulls the stored target and a second call then finds null
 * and throws.
 */
package com.talvafen.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class MyProductsActivity_ViewBinding implements Unbinder {
  private MyProductsActivity target;

  @UiThread
  public MyProductsActivity_ViewBinding(MyProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProductsActivity_ViewBinding(MyProductsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerUserProducts = Utils.findRequiredViewAsType(source, R.id.recycler_user_products, "field 'recyclerUserProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsActivity target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerUserProducts = null;
  }
}
