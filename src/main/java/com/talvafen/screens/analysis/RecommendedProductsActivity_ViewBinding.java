/*
 * Serves RecommendedProductsActivity. rvList is filled from recommended_products_rvList, and the
 * shared header's left view, kept in view7f0900d6, gets a click listener. The target is held until
 * unbind, which is allowed once.
 */
package com.talvafen.screens.analysis;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * Binds the product list and wires the header's back arrow to onBackClick.
 */
public class RecommendedProductsActivity_ViewBinding implements Unbinder {
  private RecommendedProductsActivity target;

  private View view7f0900d6;

  @UiThread
  public RecommendedProductsActivity_ViewBinding(RecommendedProductsActivity target) {
    // With no root given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedProductsActivity_ViewBinding(final RecommendedProductsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout or the view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recommended_products_rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_view_header_bar_ivLeft, "method 'onBackClick'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendedProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Detaching the listener drops the last path from the view back to the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
