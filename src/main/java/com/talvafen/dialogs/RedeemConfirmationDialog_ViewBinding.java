/*
 * Assigns the image, text and progress views of RedeemConfirmationDialog and routes the negative
 * and positive buttons to onNegativeClick and onPositiveClick through debouncing listeners. Both
 * button views are held so unbind can detach them. unbind nulls the four fields and can succeed
 * only once.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RedeemConfirmationDialog_ViewBinding implements Unbinder {
  private RedeemConfirmationDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public RedeemConfirmationDialog_ViewBinding(final RedeemConfirmationDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and type-checked, so a missing id or a view of the wrong class fails
    // here.
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content1, "field 'textContent'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    // Buttons are bound only for their click methods and not assigned to target fields.
    view = Utils.findRequiredView(source, R.id.button_negative, "method 'onNegativeClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemConfirmationDialog target = this.target;
    // Prevents a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.textContent = null;
    target.textPoints = null;
    target.progressBar = null;

    // Clearing both listeners drops the anonymous classes that hold the old target.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
