/*
 * Shows a rounded box row in a sectioned list with optional left and right icons, a title and an
 * optional description, all given as resource ids. bindViewHolder shows each optional part only
 * when its id is above zero and hides it otherwise; the title is always set.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RoundedBoxItem extends AbstractSectionableItem<RoundedBoxItem.ViewHolder, AbstractHeaderItem> {
    /**
     * For both icons and for descResId, a value of 0 or below means that part is left out of the
     * row.
     */
    private int iconLeftResId;
    private int iconRightResId;
    /**
     * Unlike the others, this id has no zero check and must name a real string resource.
     */
    private int titleResId;
    private int descResId;

    public RoundedBoxItem(AbstractHeaderItem header, int iconLeftResId, int iconRightResId, int titleResId, int descResId) {
        super(header);
        this.iconLeftResId = iconLeftResId;
        this.iconRightResId = iconRightResId;
        this.titleResId = titleResId;
        this.descResId = descResId;
    }

    @Override
    public boolean equals(Object o) {
        // Identity only, so a row compares equal to itself and to no other row.
        return this == o;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Visibility is set on both branches because the holder is reused, and could otherwise
        // keep an icon from a previous row.
        if (iconLeftResId > 0) {
            holder.ivLeftIcon.setVisibility(View.VISIBLE);
            holder.ivLeftIcon.setImageResource(iconLeftResId);
        } else {
            holder.ivLeftIcon.setVisibility(View.GONE);
        }

        if (iconRightResId > 0) {
            holder.ivRightIcon.setVisibility(View.VISIBLE);
            holder.ivRightIcon.setImageResource(iconRightResId);
        } else {
            holder.ivRightIcon.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(titleResId);

        // For example, descResId 0 hides tvDesc, so the title stands alone in the box.
        if (descResId > 0) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(descResId);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rounded_box;
    }

    /**
     * Holds the four views; ButterKnife.bind in the constructor fills them by id before any bind
     * call.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_rounded_box_ivLeftIcon)
        ImageView ivLeftIcon;

        @BindView(R.id.item_rounded_box_ivRightIcon)
        ImageView ivRightIcon;

        @BindView(R.id.item_rounded_box_tvDesc)
        TextView tvDesc;

        @BindView(R.id.item_rounded_box_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
