/*
 * Binds the daily-tips nudge holder on top of the shared nudge binding. The superclass constructor
 * runs first with the same target and source, and then the description text view is looked up.
 * unbind clears this class's field before handing over to the superclass unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgeViewHolder_ViewBinding;

public class NudgeDailyTipsItem$ViewHolder_ViewBinding extends NudgeViewHolder_ViewBinding {
  /**
   * Kept apart from the superclass's own reference and typed to this holder; nulling it makes a
   * repeated unbind throw here before super is reached.
   */
  private NudgeDailyTipsItem.ViewHolder target;

  public NudgeDailyTipsItem$ViewHolder_ViewBinding(NudgeDailyTipsItem.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    NudgeDailyTipsItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;

    // Runs after this class's check and clearing, so the superclass releases its own bindings
    // last.
    super.unbind();
  }
}
