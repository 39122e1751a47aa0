/*
 * Renders an empty-state card in a FlexibleAdapter list: an icon, a title, a description and an
 * optional call-to-action button. A constructor fixes the content, setShowCTAInner picks which of
 * two buttons carries the action, and bindViewHolder copies all of it into the ViewHolder each
 * time the row is bound. Text can come from string resources or from plain strings, and the plain
 * strings win when they are not empty.
 */
package com.talvafen.ui.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class EmptyGuideItem extends AbstractSectionableItem<EmptyGuideItem.ViewHolder, AbstractHeaderItem> {

    private int iconResId;
    private int titleResId;
    private int descResId;

    private String title;
    private String desc;

    private int buttonCTATitleResId;
    private View.OnClickListener onButtonCTAClicked;

    private boolean showCTAInner;

    /**
     * Without a button title the id stays 0, so bindViewHolder hides both buttons.
     */
    public EmptyGuideItem(AbstractHeaderItem header, int iconResId, int titleResId, int descResId) {
        super(header);

        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descResId = descResId;
    }

    public EmptyGuideItem(AbstractHeaderItem header, int iconResId, int titleResId, int descResId, int buttonCTATitleResId, View.OnClickListener onButtonCTAClicked) {
        super(header);

        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descResId = descResId;
        this.buttonCTATitleResId = buttonCTATitleResId;
        this.onButtonCTAClicked = onButtonCTAClicked;
    }

    /**
     * titleResId and descResId stay 0 here, so the row shows title and desc; the ids are used only
     * when these strings are null or empty.
     */
    public EmptyGuideItem(AbstractHeaderItem header, int iconResId, String title, String desc, int buttonCTATitleResId, View.OnClickListener onButtonCTAClicked) {
        super(header);

        this.iconResId = iconResId;
        this.title = title;
        this.desc = desc;
        this.buttonCTATitleResId = buttonCTATitleResId;
        this.onButtonCTAClicked = onButtonCTAClicked;
    }

    /**
     * Compares the content ids, the strings and showCTAInner; the click listener is not compared,
     * so two items that differ only in their listener are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        EmptyGuideItem item = (EmptyGuideItem) o;

        return iconResId == item.iconResId
                && titleResId == item.titleResId
                && descResId == item.descResId
                && buttonCTATitleResId == item.buttonCTATitleResId
                && showCTAInner == item.showCTAInner
                && Objects.equals(title, item.title)
                && Objects.equals(desc, item.desc);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder viewHolder, int position, List<Object> payloads) {
        viewHolder.ivIcon.setImageResource(iconResId);

        // TextUtils.isEmpty treats null and an empty string alike, so either falls back to the
        // resource id.
        if (! TextUtils.isEmpty(title)) {
            viewHolder.tvTitle.setText(title);

        } else {
            viewHolder.tvTitle.setText(titleResId);
        }

        if (! TextUtils.isEmpty(desc)) {
            viewHolder.tvDesc.setText(desc);

        } else {
            viewHolder.tvDesc.setText(descResId);
        }

        // Both branches set the visibility of both buttons, since a recycled holder may still show
        // a button from a previous item; for example, id 0 hides both, while a positive id with
        // showCTAInner true shows only btnCTAInner.
        if (buttonCTATitleResId > 0) {
            if (showCTAInner) {
                viewHolder.btnCTA.setVisibility(View.GONE);

                viewHolder.btnCTAInner.setVisibility(View.VISIBLE);
                viewHolder.btnCTAInner.setText(buttonCTATitleResId);
                viewHolder.btnCTAInner.setOnClickListener(onButtonCTAClicked);

            } else {
                viewHolder.btnCTAInner.setVisibility(View.GONE);

                viewHolder.btnCTA.setVisibility(View.VISIBLE);
                viewHolder.btnCTA.setText(buttonCTATitleResId);
                viewHolder.btnCTA.setOnClickListener(onButtonCTAClicked);
            }

        } else {
            viewHolder.btnCTAInner.setVisibility(View.GONE);
            viewHolder.btnCTA.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_guide;
    }

    /**
     * Takes effect on the next bind only, and it also changes equals, so set it before the item is
     * compared with others.
     */
    public void setShowCTAInner(boolean showCTAInner) {
        this.showCTAInner = showCTAInner;
    }

    /**
     * Views are injected by ButterKnife.bind in the constructor through the matching _ViewBinding
     * class, so field names and ids must match that class.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_empty_guide_ivIcon)
        ImageView ivIcon;

        @BindView(R.id.item_empty_guide_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_empty_guide_tvDesc)
        TextView tvDesc;

        @BindView(R.id.item_empty_guide_btnCTAInner)
        Button btnCTAInner;

        @BindView(R.id.item_empty_guide_btnCTA)
        Button btnCTA;

        @BindView(R.id.item_empty_guide_contentCardView)
        CardView contentCardView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
