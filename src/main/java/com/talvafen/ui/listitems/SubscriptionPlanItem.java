/*
 * Shows a subscription plan row in the same way as StorySubscriptionPlanItem, with the cleaned SKU
 * title, the price and an optional saving label, but it inflates the item_subscription_plan_old
 * layout. The adapter creates the holder through createViewHolder and fills it in bindViewHolder.
 * A value given to setSaving takes effect on the next bind.
 */
package com.talvafen.ui.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SubscriptionPlanItem extends AbstractSectionableItem<SubscriptionPlanItem.ViewHolder, AbstractHeaderItem> {
    /**
     * The match is greedy, so "Yearly (My App)" trims to "Yearly", and everything from the first
     * "(" to the last ")" is removed.
     */
    private static final String REGEX_SKU_TITLE_TO_REMOVE = "\\(.*\\)";
    private String saving;
    private SkuDetails skuDetails;

    public SubscriptionPlanItem(AbstractHeaderItem header, SkuDetails skuDetails) {
        super(header);
        this.skuDetails = skuDetails;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on SkuDetails; the header and saving do not count.
        if (o instanceof SubscriptionPlanItem) {
            SubscriptionPlanItem item = (SubscriptionPlanItem) o;
            return skuDetails.equals(item.skuDetails);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
            ViewHolder holder, int position, List<Object> payloads) {
        String skuTitle = skuDetails.getTitle().replaceAll(REGEX_SKU_TITLE_TO_REMOVE, "").trim();
        holder.tvTitle.setText(skuTitle);
        holder.tvDesc.setText(skuDetails.getPrice());

        // A null or "" saving gives GONE, which collapses the label's space; any other text sets
        // VISIBLE again, because holders are reused.
        if (TextUtils.isEmpty(saving)) {
            holder.tvSaving.setVisibility(View.GONE);
        } else {
            holder.tvSaving.setVisibility(View.VISIBLE);
            holder.tvSaving.setText(saving);
        }
    }

    @Override
    public int getLayoutRes() {
        // The holder looks up the item_subscription_plan_* ids, so this layout must declare all
        // three or binding throws.
        return R.layout.item_subscription_plan_old;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_subscription_plan_tvDesc)
        TextView tvDesc;
        @BindView(R.id.item_subscription_plan_tvSaving)
        TextView tvSaving;
        @BindView(R.id.item_subscription_plan_tvTitle)
        TextView tvTitle;

        /**
         * The fields are filled here through the binding class, which assigns them directly.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
