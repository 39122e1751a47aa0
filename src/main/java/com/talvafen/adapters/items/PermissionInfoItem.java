/*
 * Shows a fixed permission explanation row built from a title, a description and an image
 * resource. The adapter inflates the layout from getLayoutRes and wraps it with createViewHolder,
 * where ButterKnife fills the view fields. bindViewHolder then copies the three stored values into
 * those views.
 */
package com.talvafen.adapters.items;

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

public class PermissionInfoItem extends AbstractFlexibleItem<PermissionInfoItem.ViewHolder> {
    private String title;
    private String description;
    private int imageResourceId;

    public PermissionInfoItem(String title, String description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    /**
     * Equality uses the title alone, so two items with the same title but different text or image
     * count as the same item. A null title on this item throws here.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PermissionInfoItem) {
            PermissionInfoItem otherItem = (PermissionInfoItem) obj;
            return this.title.equals(otherItem.title);
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_permission;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.itemView.getContext();
        holder.title.setText(title);
        holder.descrpition.setText(description);
        // The id goes straight to setImageResource, so it has to be a valid drawable id.
        holder.image.setImageResource(imageResourceId);
    }

    class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_permission_title)
        TextView title;

        @BindView(R.id.item_permission_description)
        TextView descrpition;

        @BindView(R.id.item_permission_image)
        ImageView image;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
