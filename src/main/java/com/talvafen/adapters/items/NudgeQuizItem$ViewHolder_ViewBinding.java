/*
 * Binds the quiz nudge holder after the shared nudge binding has run in the superclass
 * constructor, adding the description text view and the action button. unbind checks for a repeat
 * call, clears both fields, then lets the superclass release its part.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgeViewHolder_ViewBinding;

public class NudgeQuizItem$ViewHolder_ViewBinding extends NudgeViewHolder_ViewBinding {
  /**
   * Typed to this holder; null after unbind, which makes a second unbind throw.
   */
  private NudgeQuizItem.ViewHolder target;

  public NudgeQuizItem$ViewHolder_ViewBinding(NudgeQuizItem.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", Button.class);
  }

  @Override
  public void unbind() {
    NudgeQuizItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;
    target.buttonAction = null;

    // Called after the local fields are cleared, so the superclass bindings are released last.
    super.unbind();
  }
}
