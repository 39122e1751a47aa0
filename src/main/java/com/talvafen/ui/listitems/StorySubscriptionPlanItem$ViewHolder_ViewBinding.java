/*
 * Wires the three text views of a StorySubscriptionPlanItem row into its holder and clears them
 * again on unbind. The constructor is reached through ButterKnife.bind in the holder's
 * constructor, so the fields are filled before any data is bound to them.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StorySubscriptionPlanItem$ViewHolder_ViewBinding implements Unbinder {
    private StorySubscriptionPlanItem.ViewHolder target;

    public StorySubscriptionPlanItem$ViewHolder_ViewBinding(StorySubscriptionPlanItem.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the row view lacks the id or the view
        // found is not a TextView. A layout change therefore fails here rather than as a later
        // null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvDesc, "field 'tvDesc'", TextView.class);
        target.tvSaving = Utils.findRequiredViewAsType(source, R.id.item_subscription_plan_tvSaving, "field 'tvSaving'", TextView.class);
    }

    @Override
    public void unbind() {
        StorySubscriptionPlanItem.ViewHolder target = this.target;
        // unbind works only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.tvSaving = null;
    }
}
