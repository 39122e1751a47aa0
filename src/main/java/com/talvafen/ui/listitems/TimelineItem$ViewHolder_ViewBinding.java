/*
 * Binds the single title view of a TimelineItem row holder to its field and nulls it on unbind.
 * The lookup throws if the id is missing or is not a TextView, and a second unbind throws because
 * the target is already null.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TimelineItem$ViewHolder_ViewBinding implements Unbinder {
  private TimelineItem.ViewHolder target;

  public TimelineItem$ViewHolder_ViewBinding(TimelineItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_timeline_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
