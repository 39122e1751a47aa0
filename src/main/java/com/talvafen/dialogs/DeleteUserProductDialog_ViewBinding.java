/*
 * Connects DeleteUserProductDialog to its inflated layout for ButterKnife. The constructor assigns
 * the description text, progress bar and photo views, and hooks the cancel and delete buttons to
 * onCancelClick and onDeleteClick. unbind may run once: it nulls those fields and removes both
 * click listeners.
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

public class DeleteUserProductDialog_ViewBinding implements Unbinder {
  private DeleteUserProductDialog target;

  /**
   * Cancel button view, kept so unbind can detach its listener.
   */
  private View view7f090087;

  /**
   * Delete button view, kept for the same reason.
   */
  private View view7f090090;

  public DeleteUserProductDialog_ViewBinding(DeleteUserProductDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of the wrong type, naming the field in the message.
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.progressPhoto = Utils.findRequiredViewAsType(source, R.id.progress_photo, "field 'progressPhoto'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onDeleteClick'");
    view7f090090 = view;
    // Debounced, so taps that arrive before the listener resets do not call onDeleteClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteUserProductDialog target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;
    target.progressPhoto = null;
    target.imagePhoto = null;

    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
