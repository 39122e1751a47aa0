/*
 * Connects a header holder's seven TextView fields to views found by id in the inflated row, and
 * later releases them. The constructor must run before any field is read, and unbind may succeed
 * only once per binding.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinLogHeaderItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private SkinLogHeaderItem.HeaderViewHolder target;

  public SkinLogHeaderItem$HeaderViewHolder_ViewBinding(SkinLogHeaderItem.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, and the
    // message names the field. Note that textTitle is taken from text_header_title.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_header_title, "field 'textTitle'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textFeeling = Utils.findRequiredViewAsType(source, R.id.text_feeling, "field 'textFeeling'", TextView.class);
    target.textSleep = Utils.findRequiredViewAsType(source, R.id.text_sleep, "field 'textSleep'", TextView.class);
    target.textSkin = Utils.findRequiredViewAsType(source, R.id.text_skin, "field 'textSkin'", TextView.class);
    target.textPeriod = Utils.findRequiredViewAsType(source, R.id.text_period, "field 'textPeriod'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinLogHeaderItem.HeaderViewHolder target = this.target;
    // Reading and clearing target first makes a second unbind fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the row is done
    // with.
    target.textTitle = null;
    target.textDate = null;
    target.textScore = null;
    target.textFeeling = null;
    target.textSleep = null;
    target.textSkin = null;
    target.textPeriod = null;
  }
}
