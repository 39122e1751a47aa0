/*
 * Header row for a FlexibleAdapter list that shows a title and an optional right-hand title. The
 * adapter takes the layout from getLayoutRes, createViewHolder wraps the inflated view in a
 * ViewHolder whose fields ButterKnife fills, and bindViewHolder copies the two strings into those
 * views. setRightTitle changes only the stored value, so the row shows the new text on its next
 * bind.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class DailyTaskHeaderBigItem extends AbstractHeaderItem<DailyTaskHeaderBigItem.ViewHolder> {

    private String title;
    private String rightTitle;

    public DailyTaskHeaderBigItem(String title, String rightTitle) {
        this.title = title;
        this.rightTitle = rightTitle;
    }

    /**
     * Items are equal when both titles match. Two null values in the same field count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DailyTaskHeaderBigItem) {
            DailyTaskHeaderBigItem i = (DailyTaskHeaderBigItem) o;
            return (title == null ? i.title == null : title.equals(i.title))
                    && (rightTitle == null ? i.rightTitle == null : rightTitle.equals(i.rightTitle));
        }
        return false;
    }

    @Override
    public DailyTaskHeaderBigItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DailyTaskHeaderBigItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DailyTaskHeaderBigItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        // Only null hides the right title. An empty string keeps the view visible with no text,
        // unlike DailyTaskHeaderItem, which hides it for empty as well.
        if (rightTitle != null) {
            holder.tvRightTitle.setVisibility(View.VISIBLE);
            holder.tvRightTitle.setText(rightTitle);
        } else {
            holder.tvRightTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task_header_big;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    /**
     * Holds the row's two TextViews. ButterKnife.bind sets them in the constructor, and they are
     * null until it runs.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_daily_task_header_big_tvTitle) TextView tvTitle;
        @BindView(R.id.item_daily_task_header_big_tvRightTitle) TextView tvRightTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
