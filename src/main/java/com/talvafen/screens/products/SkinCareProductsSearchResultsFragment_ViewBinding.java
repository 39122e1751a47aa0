/*
 * Looks up the fragment's product list view by id in the given root view and assigns it to
 * `rvList`. `unbind` clears that field, and a second `unbind` throws `IllegalStateException`.
 */
package com.talvafen.screens.products;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinCareProductsSearchResultsFragment_ViewBinding implements Unbinder {
  private SkinCareProductsSearchResultsFragment target;

  @UiThread
  public SkinCareProductsSearchResultsFragment_ViewBinding(
      SkinCareProductsSearchResultsFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the view is missing or is not a `RecyclerView`.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.skin_care_products_search_results_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinCareProductsSearchResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
