/*
 * Binds the search activity's views and click handlers in ButterKnife's generated style. The
 * constructor looks each view up by id in the source view, assigns it to the activity's field and
 * attaches a DebouncingOnClickListener that calls the matching handler. unbind reverses this by
 * nulling the activity fields and detaching the listeners, and it can run only once.
 */
package com.talvafen.screens.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

public class SkinCareProductsSearchActivity_ViewBinding implements Unbinder {
  private SkinCareProductsSearchActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners; the close button has
   * no field on the activity, so closeView is its sole reference here.
   */
  private View ivBackView;

  private View inputOverlayClickView;

  private View closeView;

  public SkinCareProductsSearchActivity_ViewBinding(SkinCareProductsSearchActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SkinCareProductsSearchActivity_ViewBinding(final SkinCareProductsSearchActivity target,
      View source) {
    this.target = target;

    // The findRequired lookups throw when the id is absent, naming the field or method from the
    // description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvTitle, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivBack' and method 'onBackButtonClick'");
    target.ivBack = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.skin_care_products_search_inputLayout, "field 'inputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.skin_care_products_search_inputOverlayView, "field 'inputOverlayView' and method 'onSearchBoxClick'");
    target.inputOverlayView = view;
    inputOverlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBoxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinCareProductsSearchActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.inputLayout = null;
    target.inputOverlayView = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    inputOverlayClickView.setOnClickListener(null);
    inputOverlayClickView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
