/*
 * Connects the five views of a streak detail row to StreakItem.ViewHolder, and clears them again.
 * ButterKnife.bind in the holder's constructor creates this binding, and if any id is missing
 * under the row view, the holder fails to build. unbind clears target before nulling the fields,
 * so it may run only once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StreakItem$ViewHolder_ViewBinding implements Unbinder {
  private StreakItem.ViewHolder target;

  public StreakItem$ViewHolder_ViewBinding(StreakItem.ViewHolder target, View source) {
    this.target = target;

    target.imageTime = Utils.findRequiredViewAsType(source, R.id.image_time, "field 'imageTime'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textSummary = Utils.findRequiredViewAsType(source, R.id.text_summary, "field 'textSummary'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    // Only presence is checked for the divider, because its field is a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    StreakItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTime = null;
    target.textName = null;
    target.textSummary = null;
    target.textPoints = null;
    target.viewDivider = null;
  }
}
