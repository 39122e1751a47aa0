/*
 * Connects SaveUserProductFailedDialog to its layout: it finds the image and description views and
 * sets them on the dialog. It then attaches debounced click listeners that call onCancelClick and
 * onTryAgainClick. The button views are kept here so unbind can detach both listeners after
 * clearing the dialog's view fields. unbind throws if it is repeated.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SaveUserProductFailedDialog_ViewBinding implements Unbinder {
  private SaveUserProductFailedDialog target;

  /**
   * The two button fields exist only so unbind can detach their listeners; the dialog has no
   * fields for these buttons.
   */
  private View buttonCancel;

  private View buttonTryAgain;

  public SaveUserProductFailedDialog_ViewBinding(final SaveUserProductFailedDialog target,
      View source) {
    this.target = target;

    View view;
    target.imageSaveFailed = Utils.findRequiredViewAsType(source, R.id.image_save_failed, "field 'imageSaveFailed'", ImageView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    // The local view is reused for each button, and each button is stored in its own field before
    // the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    buttonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    buttonTryAgain = view;
    // Debouncing ignores a second tap that arrives before the first click is handled, so a double
    // tap does not run the retry callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    SaveUserProductFailedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails at the check above.
    this.target = null;

    target.imageSaveFailed = null;
    target.textDescription = null;

    buttonCancel.setOnClickListener(null);
    buttonCancel = null;
    buttonTryAgain.setOnClickListener(null);
    buttonTryAgain = null;
  }
}
