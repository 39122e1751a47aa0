/*
 * Shows a card that asks for a permission, in a small or a full-size layout, with an icon, a
 * title, a description and a button whose taps go to the given listener. The adapter picks the
 * layout through getLayoutRes, builds the holder in createViewHolder, and then fills texts and
 * images from resource ids in bindViewHolder. The item itself is the button's click listener and
 * forwards each tap.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class PermissionPlaceholderItem extends AbstractFlexibleItem<PermissionPlaceholderItem.ViewHolder> implements View.OnClickListener {

    /**
     * This flag chooses the layout and is the only field compared in equals.
     */
    private boolean smallSize;
    private int iconResId;
    private int titleResId;
    private int descriptionResId;
    private int buttonTitleResId;
    /**
     * This may be null; taps are then ignored in onClick.
     */
    private View.OnClickListener listener;

    public PermissionPlaceholderItem(boolean smallSize, int iconResId, int titleResId, int descriptionResId, int buttonTitleResId, View.OnClickListener listener) {
        this.smallSize = smallSize;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.buttonTitleResId = buttonTitleResId;
        this.listener = listener;
    }

    /**
     * Two placeholders are equal when they share a size, whatever their ids or listener. For
     * example, two small placeholders with different titles are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PermissionPlaceholderItem &&
                smallSize == ((PermissionPlaceholderItem) obj).smallSize;
    }

    @Override
    public int getLayoutRes() {
        return smallSize ? R.layout.item_permission_placeholder_small : R.layout.item_permission_placeholder;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // The click handler is attached here and attached again on every bind, so it always
        // follows the placeholder the holder is bound to.
        final ViewHolder holder = new ViewHolder(view, adapter);
        holder.buttonAllowPermission.setOnClickListener(this);
        return holder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.imagePermissionIcon.setImageResource(iconResId);
        holder.textPermissionTitle.setText(titleResId);
        holder.textPermissionDescription.setText(descriptionResId);
        holder.buttonAllowPermission.setText(buttonTitleResId);
        holder.buttonAllowPermission.setOnClickListener(this);

        // In a staggered grid the card spans every column; with any other layout manager the
        // params are left unchanged. Setting the params again requests a new layout, so the span
        // change takes effect.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            listener.onClick(view);
        }
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_permission_icon)
        ImageView imagePermissionIcon;

        @BindView(R.id.text_permission_title)
        TextView textPermissionTitle;

        @BindView(R.id.text_permission_description)
        TextView textPermissionDescription;

        @BindView(R.id.button_allow_permission)
        Button buttonAllowPermission;

        /**
         * The super constructor sets itemView to view, so binding on itemView finds the same views
         * as binding on view.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }
    }
}
