/*
 * Fills the five view fields of a SubscriptionAdapter.ViewHolder from one inflated plan row, and
 * nulls them again on unbind. No listeners are set, so unbind only clears fields and throws
 * IllegalStateException if called a second time.
 */
package com.talvafen.screens.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SubscriptionAdapter.ViewHolder target;

    public SubscriptionAdapter$ViewHolder_ViewBinding(SubscriptionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or the view is not of the stated type, so a
        // layout mismatch fails when the holder is created.
        target.itemPlanView = Utils.findRequiredViewAsType(source, R.id.itemViewPlan, "field 'itemPlanView'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvTitle, "field 'tvTitle'", TextView.class);
        target.ivCheckView = Utils.findRequiredViewAsType(source, R.id.item_subscription_check_iv, "field 'ivCheckView'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvDesc, "field 'tvDesc'", TextView.class);
        target.tvSaving = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvSaving, "field 'tvSaving'", TextView.class);
    }

    @Override
    public void unbind() {
        SubscriptionAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind reaches the check above and throws.
        this.target = null;

        target.itemPlanView = null;
        target.tvTitle = null;
        target.ivCheckView = null;
        target.tvDesc = null;
        target.tvSaving = null;
    }
}
