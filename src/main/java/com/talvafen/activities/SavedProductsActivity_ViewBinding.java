/*
 * Connects the activity's view fields and its retry handler to the inflated layout, and undoes
 * that on unbind. Each lookup uses a required-view helper, so the descriptive string names the
 * field or method in the error that a missing id produces.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SavedProductsActivity_ViewBinding implements Unbinder {
  private SavedProductsActivity target;

  /**
   * Holds the retry button so unbind can remove its listener.
   */
  private View view7f0900af;

  public SavedProductsActivity_ViewBinding(SavedProductsActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SavedProductsActivity_ViewBinding(final SavedProductsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewNoSavedProducts = Utils.findRequiredView(source, R.id.view_no_saved_products, "field 'viewNoSavedProducts'");
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view7f0900af = view;
    // The debouncing listener drops taps that follow the previous one too quickly, so a double tap
    // does not start two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    SavedProductsActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewNoSavedProducts = null;
    target.viewError = null;
    target.progressBar = null;
    target.recyclerProducts = null;

    // Clears the button's listener so it no longer holds a reference to the activity.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
