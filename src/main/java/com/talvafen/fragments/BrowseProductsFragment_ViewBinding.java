/*
 * Binds the fragment's product recycler field to its view on creation and clears it on unbind. A
 * second unbind throws because the target reference is nulled the first time.
 */
package com.talvafen.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class BrowseProductsFragment_ViewBinding implements Unbinder {
  private BrowseProductsFragment target;

  @UiThread
  public BrowseProductsFragment_ViewBinding(BrowseProductsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView, with the quoted field
    // name in the message.
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrowseProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerProducts = null;
  }
}
