/*
 * ButterKnife binding that looks up the product details views in a root view, stores them in the
 * activity's fields, and routes clicks on six of those views to the activity's handler methods.
 * The constructor does all lookups and listener wiring at once. unbind undoes both and may run
 * only once per binding.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;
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
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private ProductDetailsActivity target;

  /**
   * Each view7f... field keeps one view that got a click listener, only so unbind can detach that
   * listener later.
   */
  private View view7f090260;

  private View view7f09025f;

  private View view7f090565;

  private View view7f090566;

  private View view7f090261;

  private View view7f090086;

  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.textSuitability = Utils.findRequiredViewAsType(source, R.id.text_suitability, "field 'textSuitability'", TextView.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.view_pager_images, "field 'viewPagerImages'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'textProductName'", TextView.class);
    target.layoutTagsProductType = Utils.findRequiredViewAsType(source, R.id.layout_tags_product_type, "field 'layoutTagsProductType'", TagContainerLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.textReviewCount = Utils.findRequiredViewAsType(source, R.id.text_review_count, "field 'textReviewCount'", TextView.class);
    target.textProductDescription = Utils.findRequiredViewAsType(source, R.id.text_product_description, "field 'textProductDescription'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind, and given a DebouncingOnClickListener that suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.text_read_more, "field 'textReadMore' and method 'onReadMoreClick'");
    target.textReadMore = Utils.castView(view, R.id.text_read_more, "field 'textReadMore'", TextView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_read_less, "field 'textReadLess' and method 'onReadLessClick'");
    target.textReadLess = Utils.castView(view, R.id.text_read_less, "field 'textReadLess'", TextView.class);
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadLessClick();
      }
    });
    target.layoutTagsSuitableFor = Utils.findRequiredViewAsType(source, R.id.layout_tags_suitable_for, "field 'layoutTagsSuitableFor'", TagContainerLayout.class);
    target.textProductFeatures = Utils.findRequiredViewAsType(source, R.id.text_product_features, "field 'textProductFeatures'", TextView.class);
    target.textProductSpecifications = Utils.findRequiredViewAsType(source, R.id.text_product_specifications, "field 'textProductSpecifications'", TextView.class);
    target.textOldPrice = Utils.findRequiredViewAsType(source, R.id.text_old_price, "field 'textOldPrice'", TextView.class);
    target.textNewPrice = Utils.findRequiredViewAsType(source, R.id.text_new_price, "field 'textNewPrice'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progressBar3'", ProgressBar.class);
    // All three refresh images call the same onRefreshClick, so the handler cannot tell which one
    // was tapped.
    view = Utils.findRequiredView(source, R.id.image_refresh1, "field 'imageRefresh1' and method 'onRefreshClick'");
    target.imageRefresh1 = Utils.castView(view, R.id.image_refresh1, "field 'imageRefresh1'", ImageView.class);
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_refresh2, "field 'imageRefresh2' and method 'onRefreshClick'");
    target.imageRefresh2 = Utils.castView(view, R.id.image_refresh2, "field 'imageRefresh2'", ImageView.class);
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_refresh3, "field 'imageRefresh3' and method 'onRefreshClick'");
    target.imageRefresh3 = Utils.castView(view, R.id.image_refresh3, "field 'imageRefresh3'", ImageView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    // The buy button is bound only for its click, not to a field; its reference is kept just so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.button_buy, "method 'onBuyClick'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  /**
   * Clears the target first, so a second call throws. It then nulls all view fields and removes
   * the six click listeners, so the views no longer reach the activity through them.
   */
  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.textSuitability = null;
    target.viewPagerImages = null;
    target.viewPagerIndicator = null;
    target.textProductName = null;
    target.layoutTagsProductType = null;
    target.ratingBar = null;
    target.textReviewCount = null;
    target.textProductDescription = null;
    target.textReadMore = null;
    target.textReadLess = null;
    target.layoutTagsSuitableFor = null;
    target.textProductFeatures = null;
    target.textProductSpecifications = null;
    target.textOldPrice = null;
    target.textNewPrice = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.imageRefresh1 = null;
    target.imageRefresh2 = null;
    target.imageRefresh3 = null;

    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
