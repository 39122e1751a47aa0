/*
 * Renders one referral reward row from a name, a point count and a flag. The name is shown as
 * given, the points go through a format string, and the flag decides whether the time icon is
 * visible. Two items are equal when their names match, whatever their points or flag.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ReferralRewardItem extends AbstractFlexibleItem<ReferralRewardItem.ViewHolder> {

    private String name;
    private int points;
    private boolean tag;

    public ReferralRewardItem(String name, int points, boolean tag) {
        super();
        this.name = name;
        this.points = points;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReferralRewardItem) {
            ReferralRewardItem inItem = (ReferralRewardItem) o;
            // A null name makes this throw NullPointerException.
            return name.equals(inItem.name);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();

        holder.textName.setText(name);
        holder.textPoints.setText(context.getString(R.string.refer_a_friend_dialog_list_item_points_format,
                points));
        // When the flag is false, INVISIBLE rather than GONE keeps the icon's space reserved in
        // the row.
        holder.imageTime.setVisibility(tag ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_referral_dialog_list;
    }

    /**
     * Holds the name, points and time icon views of the list row, bound by ButterKnife in the
     * constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_points) TextView textPoints;
        @BindView(R.id.image_time) ImageView imageTime;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
