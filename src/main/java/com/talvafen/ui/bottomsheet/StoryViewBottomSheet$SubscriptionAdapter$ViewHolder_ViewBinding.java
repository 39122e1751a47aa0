/*
 * Binds the subscription-plan row views onto a ViewHolder's fields and clears them again. The
 * constructor looks up each view by id in the inflated row and assigns it to the holder, and
 * ButterKnife fails if a view is absent or of the wrong type. unbind() nulls the same fields so
 * the holder drops its view references.
 */
package com.talvafen.ui.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StoryViewBottomSheet$SubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoryViewBottomSheet.SubscriptionAdapter.ViewHolder target;

  public StoryViewBottomSheet$SubscriptionAdapter$ViewHolder_ViewBinding(
      StoryViewBottomSheet.SubscriptionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemPlanView = Utils.findRequiredViewAsType(source, R.id.itemViewPlan, "field 'itemPlanView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCheckView = Utils.findRequiredViewAsType(source, R.id.item_subscription_check_iv, "field 'ivCheckView'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvDesc, "field 'tvDesc'", TextView.class);
    target.tvSaving = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvSaving, "field 'tvSaving'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryViewBottomSheet.SubscriptionAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once; target is nulled before the fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPlanView = null;
    target.tvTitle = null;
    target.ivCheckView = null;
    target.tvDesc = null;
    target.tvSaving = null;
  }
}
