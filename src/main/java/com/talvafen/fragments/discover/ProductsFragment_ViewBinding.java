/*
 * Connects a ProductsFragment's four view fields, plus its retry and take-selfie click handlers,
 * to a root view. unbind clears them again. The two clicked views are kept so that unbind can
 * remove their debouncing listeners after nulling the fragment's fields. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.talvafen.fragments.discover;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsFragment_ViewBinding implements Unbinder {
  private ProductsFragment target;

  private View view7f0900af;

  private View view7f0900ae;

  public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
    this.target = target;

    View view;
    target.viewNoReports = Utils.findRequiredView(source, R.id.view_no_reports, "field 'viewNoReports'");
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
    // A missing button_try_again id fails here. The quoted text names onRetryClick in that failure
    // message.
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onRetryClick'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_take_selfie, "method 'onTakeSelfieClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeSelfieClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNoReports = null;
    target.viewError = null;
    target.progressBar = null;
    target.recyclerProducts = null;

    // Listeners are detached so these buttons no longer call into the unbound fragment.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
