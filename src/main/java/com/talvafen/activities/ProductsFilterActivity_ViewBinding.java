/*
 * ButterKnife binding for the filter screen. It looks up the toolbar, the two recycler views and
 * the two brand links. It then wires clicks on the two links and on the apply button to the
 * activity's handlers. unbind clears the fields, detaches the three listeners, and can run only
 * once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsFilterActivity_ViewBinding implements Unbinder {
  private ProductsFilterActivity target;

  /**
   * Each view7f... field holds a view that got a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view7f090578;

  private View view7f09057b;

  private View view7f090085;

  public ProductsFilterActivity_ViewBinding(ProductsFilterActivity target) {
    // Views are found under the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductsFilterActivity_ViewBinding(final ProductsFilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerPrices = Utils.findRequiredViewAsType(source, R.id.recycler_prices, "field 'recyclerPrices'", RecyclerView.class);
    target.recyclerBrands = Utils.findRequiredViewAsType(source, R.id.recycler_brands, "field 'recyclerBrands'", RecyclerView.class);
    // Each link is found once, cast into its field and given a debouncing listener, so rapid
    // repeated taps are suppressed before the handler is reached.
    view = Utils.findRequiredView(source, R.id.text_see_all_brand, "field 'textSeeAllBrand' and method 'onSeeAllBrandsClick'");
    target.textSeeAllBrand = Utils.castView(view, R.id.text_see_all_brand, "field 'textSeeAllBrand'", TextView.class);
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllBrandsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_less_brand, "field 'textSeeLessBrand' and method 'onSeeLessBrandsClick'");
    target.textSeeLessBrand = Utils.castView(view, R.id.text_see_less_brand, "field 'textSeeLessBrand'", TextView.class);
    view7f09057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeLessBrandsClick();
      }
    });
    // The apply button is bound only for its click and is not stored in an activity field.
    view = Utils.findRequiredView(source, R.id.button_apply, "method 'onApplyClick'");
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerPrices = null;
    target.recyclerBrands = null;
    target.textSeeAllBrand = null;
    target.textSeeLessBrand = null;

    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f09057b.setOnClickListener(null);
    view7f09057b = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
