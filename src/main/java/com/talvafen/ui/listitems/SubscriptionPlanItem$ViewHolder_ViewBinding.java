/*
 * Looks up the title, description and saving text views of a SubscriptionPlanItem row by id in the
 * row view, stores them in its holder, and drops them on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SubscriptionPlanItem$ViewHolder_ViewBinding implements Unbinder {
  private SubscriptionPlanItem.ViewHolder target;

  public SubscriptionPlanItem$ViewHolder_ViewBinding(SubscriptionPlanItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field name
    // in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvDesc, "field 'tvDesc'", TextView.class);
    target.tvSaving = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvSaving, "field 'tvSaving'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionPlanItem.ViewHolder target = this.target;
    // unbind may run once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvSaving = null;
  }
}
