/*
 * Finds each view of the product details screen under a root view, assigns it to the target
 * activity's fields, and wires read-more, read-less and redeem taps to the activity's handlers.
 * Binding has to happen before the activity's setup methods use those fields. `unbind` nulls the
 * fields and detaches the three listeners; a second call throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvafen.R;

import me.relex.circleindicator.CircleIndicator;

public class RewardsProductDetailsActivity_ViewBinding implements Unbinder {

  /**
   * Activity being bound; null after `unbind`, which makes any later `unbind` throw.
   */
  private RewardsProductDetailsActivity target;

  /**
   * Redeem button, kept only for listener removal; the activity has no field for it.
   */
  private View view7f0900a2;

  /**
   * Read-more link, kept for listener removal and also stored as `textReadMore`.
   */
  private View view7f090566;

  /**
   * Read-less link, kept for listener removal and also stored as `textReadLess`.
   */
  private View view7f090565;

  public RewardsProductDetailsActivity_ViewBinding(RewardsProductDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RewardsProductDetailsActivity_ViewBinding(final RewardsProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is absent or the view is not an `AppBarLayout`.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", CircleIndicator.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'textProductName'", TextView.class);
    target.textProductCategory = Utils.findRequiredViewAsType(source, R.id.text_product_category, "field 'textProductCategory'", TextView.class);
    target.layoutTagsSuitableFor = Utils.findRequiredViewAsType(source, R.id.layout_tags_suitable_for, "field 'layoutTagsSuitableFor'", TagContainerLayout.class);
    target.textProductInfoDescription = Utils.findRequiredViewAsType(source, R.id.text_product_info_description, "field 'textProductInfoDescription'", TextView.class);
    // One lookup serves both the `textReadMore` field and its click handler.
    view = Utils.findRequiredView(source, R.id.text_read_more, "field 'textReadMore' and method 'onReadMoreClick'");
    target.textReadMore = Utils.castView(view, R.id.text_read_more, "field 'textReadMore'", TextView.class);
    view7f090566 = view;
    // The debouncing listener drops taps until its main-thread reset runs, so a quick double tap
    // toggles the description once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_read_less, "field 'textReadLess' and method 'onReadLessClick'");
    target.textReadLess = Utils.castView(view, R.id.text_read_less, "field 'textReadLess'", TextView.class);
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadLessClick();
      }
    });
    target.textProductFeaturesDescription = Utils.findRequiredViewAsType(source, R.id.text_product_features_description, "field 'textProductFeaturesDescription'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    // Method-only binding: the activity reaches redeem through `onRedeemClicked` and has no button
    // field.
    view = Utils.findRequiredView(source, R.id.button_redeem, "method 'onRedeemClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRedeemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RewardsProductDetailsActivity target = this.target;
    // Guards against a second call, which would otherwise call `setOnClickListener` on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.viewPager = null;
    target.pagerIndicator = null;
    target.textProductName = null;
    target.textProductCategory = null;
    target.layoutTagsSuitableFor = null;
    target.textProductInfoDescription = null;
    target.textReadMore = null;
    target.textReadLess = null;
    target.textProductFeaturesDescription = null;
    target.textPoints = null;
    target.progressBar = null;

    // Detaching the listeners drops each view's reference to an anonymous listener that holds
    // `target`.
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
