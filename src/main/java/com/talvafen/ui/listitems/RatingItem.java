/*
 * Shows one rating option, an image with a title, as a FlexibleAdapter row outside any section.
 * bindViewHolder reads the item view's activated state. An activated row gets its image through
 * GlideApp's cropCircleWithBorder, with a border width and the primary color from resources; any
 * other row shows the plain drawable.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RatingItem extends AbstractFlexibleItem<RatingItem.ViewHolder> {
    private int imageResId;
    private int titleResId;

    public RatingItem(int imageResId, int titleResId) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RatingItem) {
            RatingItem inItem = (RatingItem) o;
            // Only the title resource is compared, so two items with the same title but different
            // images are equal.
            return this.titleResId == inItem.titleResId;
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(titleResId);

        // The state is read only when the row is bound, so a change in activation appears only
        // after the row is bound again.
        if (holder.itemView.isActivated()) {
            Context context = holder.itemView.getContext();
            // getDimension returns pixels as a float; the cast truncates it to whole pixels.
            int borderWidth = (int) context.getResources().getDimension(R.dimen.choice_image_border_width);
            int borderColor = context.getResources().getColor(R.color.primary);

            GlideApp.with(holder.ivImage)
                    .load(imageResId)
                    .cropCircleWithBorder(borderWidth, borderColor)
                    .into(holder.ivImage);
        } else {
            // The inactive path sets the drawable directly, with no crop or border.
            holder.ivImage.setImageResource(imageResId);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rating;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_rating_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_rating_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
