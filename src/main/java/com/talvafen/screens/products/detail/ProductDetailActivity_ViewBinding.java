/*
 * Connects `ProductDetailActivity` to its layout: it assigns five view fields by id and attaches
 * click listeners for the wishlist, back, share and stash views. Each listener calls the matching
 * activity method. `unbind` nulls the fields and detaches the listeners, and a second `unbind`
 * throws `IllegalStateException`.
 */
package com.talvafen.screens.products.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a repeated call is detected.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so that `unbind` can detach their click listeners.
   */
  private View wishlistView;
  private View leftButtonView;
  private View rightButtonView;
  private View stashButtonView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvTitle, "field 'tvHeaderTitle'", TextView.class);
    View view;
    // `findRequiredView` throws if the id is absent, and `castView` throws if the view has the
    // wrong type; the description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.product_detail_tvWishlist, "field 'tvWishlist' and method 'onWishlistClick'");
    target.tvWishlist = Utils.castView(view, R.id.product_detail_tvWishlist, "field 'tvWishlist'", TextView.class);
    wishlistView = view;
    // `DebouncingOnClickListener` handles one click and then ignores clicks on any debounced view
    // until a re-enable posted to the main thread runs, which prevents double taps from, for
    // example, saving a wishlist row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishlistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton' and method 'onBackButtonClick'");
    target.ivHeaderLeftButton = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton'", ImageView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton' and method 'onShareClick'");
    target.ivHeaderRightButton = Utils.castView(view, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_stash_btnAdd, "field 'btnAddToStash' and method 'onStashClick'");
    target.btnAddToStash = Utils.castView(view, R.id.add_to_stash_btnAdd, "field 'btnAddToStash'", CTAButton.class);
    stashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStashClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Fails on a second call, since the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvWishlist = null;
    target.ivHeaderLeftButton = null;
    target.ivHeaderRightButton = null;
    target.btnAddToStash = null;

    // Detaching the listeners removes the views' reference to the activity through the anonymous
    // listener classes.
    wishlistView.setOnClickListener(null);
    wishlistView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    stashButtonView.setOnClickListener(null);
    stashButtonView = null;
  }
}
