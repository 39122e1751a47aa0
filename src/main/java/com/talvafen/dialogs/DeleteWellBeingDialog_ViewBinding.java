/*
 * Binds DeleteWellBeingDialog to its inflated layout for ButterKnife. The constructor assigns the
 * four icon views, the selfie view and the title to the dialog's fields, and routes cancel and
 * delete clicks to onCancel and onDelete through debounced listeners. unbind may run once: it
 * clears the target, nulls those view fields and detaches both button listeners.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DeleteWellBeingDialog_ViewBinding implements Unbinder {
  private DeleteWellBeingDialog target;

  /**
   * Cancel button view, kept so unbind can remove its listener.
   */
  private View view7f090087;

  /**
   * Delete button view, kept for the same purpose.
   */
  private View view7f090090;

  public DeleteWellBeingDialog_ViewBinding(DeleteWellBeingDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not the requested type, citing the
    // field name.
    target.imageViewFeeling = Utils.findRequiredViewAsType(source, R.id.image_feeling, "field 'imageViewFeeling'", ImageView.class);
    target.imageViewSleep = Utils.findRequiredViewAsType(source, R.id.image_sleep, "field 'imageViewSleep'", ImageView.class);
    target.imageViewSkin = Utils.findRequiredViewAsType(source, R.id.image_skin, "field 'imageViewSkin'", ImageView.class);
    target.imageViewPeriod = Utils.findRequiredViewAsType(source, R.id.image_period, "field 'imageViewPeriod'", ImageView.class);
    target.imageViewSelfie = Utils.findRequiredViewAsType(source, R.id.image_selfie, "field 'imageViewSelfie'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancel'");
    view7f090087 = view;
    // The debouncing listener drops taps that arrive before it resets, so a fast double tap does
    // not call onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onDelete'");
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteWellBeingDialog target = this.target;
    // target is cleared just below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewFeeling = null;
    target.imageViewSleep = null;
    target.imageViewSkin = null;
    target.imageViewPeriod = null;
    target.imageViewSelfie = null;
    target.textViewTitle = null;

    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
