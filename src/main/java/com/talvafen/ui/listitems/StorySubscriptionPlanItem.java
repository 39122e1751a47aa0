/*
 * Shows one billing subscription plan as a list row under a section header, with a cleaned plan
 * title, its price and an optional saving label. The FlexibleAdapter takes the layout from
 * getLayoutRes, builds a ViewHolder through createViewHolder and fills it in bindViewHolder from
 * the stored SkuDetails. setSaving changes only the field, so the label shows or hides on the next
 * bind of the row.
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

public class StorySubscriptionPlanItem
        extends AbstractSectionableItem<StorySubscriptionPlanItem.ViewHolder, AbstractHeaderItem> {
    /**
     * The match is greedy, from the first opening parenthesis to the last closing one. For example
     * "Monthly (My App)" becomes "Monthly" after the trim, and "A (b) c (d)" becomes "A".
     */
    private static final String REGEX_SKU_TITLE_TO_REMOVE = "\\(.*\\)";
    private String saving;
    private SkuDetails skuDetails;

    public StorySubscriptionPlanItem(AbstractHeaderItem header, SkuDetails skuDetails) {
        super(header);
        this.skuDetails = skuDetails;
    }

    @Override
    public boolean equals(Object o) {
        // Items compare by their SkuDetails alone, so the header and the saving text play no part
        // in equality.
        if (o instanceof StorySubscriptionPlanItem) {
            StorySubscriptionPlanItem item = (StorySubscriptionPlanItem) o;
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

        // A null or empty saving hides the label with GONE, so it takes no space. A holder
        // recycled from such a row is made VISIBLE again when a saving exists.
        if (TextUtils.isEmpty(saving)) {
            holder.tvSaving.setVisibility(View.GONE);
        } else {
            holder.tvSaving.setVisibility(View.VISIBLE);
            holder.tvSaving.setText(saving);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_subscription_plan;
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
         * ButterKnife.bind fills the three fields by id before the adapter hands this holder to
         * bindViewHolder.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
