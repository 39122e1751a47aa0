/*
 * Binds the streak nudge holder: the shared nudge binding runs first in the superclass
 * constructor, then the description text view and the action button are looked up. unbind throws
 * if called twice, nulls both fields and ends by calling the superclass unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgeViewHolder_ViewBinding;

public class NudgeStreakItem$ViewHolder_ViewBinding extends NudgeViewHolder_ViewBinding {
  /**
   * Typed to this holder; cleared by unbind to block a second release.
   */
  private NudgeStreakItem.ViewHolder target;

  public NudgeStreakItem$ViewHolder_ViewBinding(NudgeStreakItem.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", Button.class);
  }

  @Override
  public void unbind() {
    NudgeStreakItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;
    target.buttonAction = null;

    // Called last so that the superclass releases its bindings after this class.
    super.unbind();
  }
}
