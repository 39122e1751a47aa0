/*
 * Wires an AddProductFragment to its inflated layout. The constructor finds the list, rating bar,
 * rate group and add button inside the given root view, stores them in the fragment's fields, and
 * routes add-button clicks to onCTAButtonClick. unbind reverses each of these steps.
 */
package com.talvafen.screens.products;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;
import com.willy.ratingbar.BaseRatingBar;

public class AddProductFragment_ViewBinding implements Unbinder {
  private AddProductFragment target;

  /**
   * The button is kept here as well, so unbind can still detach its listener after the fragment's
   * field has been nulled.
   */
  private View btnAddView;

  @UiThread
  public AddProductFragment_ViewBinding(final AddProductFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.add_product_rvList, "field 'rvList'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.add_product_ratingBar, "field 'ratingBar'", BaseRatingBar.class);
    target.groupRate = Utils.findRequiredViewAsType(source, R.id.add_product_groupRate, "field 'groupRate'", Group.class);
    // Each lookup throws if the id is absent from source, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.add_product_btnAdd, "field 'btnAdd' and method 'onCTAButtonClick'");
    target.btnAdd = Utils.castView(view, R.id.add_product_btnAdd, "field 'btnAdd'", CTAButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductFragment target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ratingBar = null;
    target.groupRate = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
