/*
 * Wires the delete-skin-log layout to DeleteSkinLogDialog's fields and click methods for
 * ButterKnife.bind. The constructor looks up every required view in the inflated layout, assigns
 * it to the dialog, and attaches click listeners that call onCancel and onDelete. unbind reverses
 * this once: it clears the dialog's view fields and detaches both listeners.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DeleteSkinLogDialog_ViewBinding implements Unbinder {
  private DeleteSkinLogDialog target;

  /**
   * Holds the cancel button so unbind can remove its click listener.
   */
  private View view7f090087;

  /**
   * Holds the delete button for the same reason.
   */
  private View view7f090090;

  public DeleteSkinLogDialog_ViewBinding(DeleteSkinLogDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or belongs to another
    // view type; the quoted text names the field in that error.
    target.imageViewFeeling = Utils.findRequiredViewAsType(source, R.id.image_feeling, "field 'imageViewFeeling'", ImageView.class);
    target.imageViewSleep = Utils.findRequiredViewAsType(source, R.id.image_sleep, "field 'imageViewSleep'", ImageView.class);
    target.imageViewOilyFood = Utils.findRequiredViewAsType(source, R.id.image_oily_food, "field 'imageViewOilyFood'", ImageView.class);
    target.imageViewExercise = Utils.findRequiredViewAsType(source, R.id.image_exercise, "field 'imageViewExercise'", ImageView.class);
    target.imageViewSelfie = Utils.findRequiredViewAsType(source, R.id.image_selfie, "field 'imageViewSelfie'", ImageView.class);
    target.textViewScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textViewScore'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancel'");
    view7f090087 = view;
    // DebouncingOnClickListener drops taps that arrive before it resets, so a fast double tap does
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
    DeleteSkinLogDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewFeeling = null;
    target.imageViewSleep = null;
    target.imageViewOilyFood = null;
    target.imageViewExercise = null;
    target.imageViewSelfie = null;
    target.textViewScore = null;
    target.textViewTitle = null;

    // Removing the listeners means the button views no longer reference the dialog through the
    // anonymous listeners.
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
