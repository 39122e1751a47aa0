/*
 * Renders an empty-state placeholder in a small or a large size, with an icon, an optional title
 * and description, and an optional action button. The background color and size-dependent styling
 * are applied once, in createViewHolder. bindViewHolder sets the icon and texts and shows or hides
 * each optional part. It also makes the row span every column in a staggered grid and, for a large
 * placeholder in the last position, grows it to fill the list's leftover height.
 */
package com.talvafen.adapters.items;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class EmptyPlaceholderItem extends AbstractFlexibleItem<EmptyPlaceholderItem.ViewHolder> {

    private boolean smallSize;
    private int iconResId;
    private int titleResId;
    private int descriptionResId;
    /**
     * Stays 0 when the four-argument constructor is used, and bindViewHolder then hides the
     * button.
     */
    private int buttonCTATitleResId;
    /**
     * Defaults to white. setBackgroundColor only affects holders created after the call, because
     * the color is applied in createViewHolder.
     */
    private int backgroundColor = Color.WHITE;
    private View.OnClickListener onButtonCTAClicked;

    public EmptyPlaceholderItem(boolean smallSize, int iconResId, int titleResId, int descriptionResId) {
        this.smallSize = smallSize;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }

    public EmptyPlaceholderItem(boolean smallSize, int iconResId, int titleResId, int descriptionResId, int buttonCTATitleResId, View.OnClickListener onButtonCTAClicked) {
        this.smallSize = smallSize;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.buttonCTATitleResId = buttonCTATitleResId;
        this.onButtonCTAClicked = onButtonCTAClicked;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof EmptyPlaceholderItem) {
            EmptyPlaceholderItem item = (EmptyPlaceholderItem) o;
            // Only the size flag is compared, so any two placeholders of the same size are equal
            // whatever icon, texts or button they carry.
            isEqual = this.smallSize == item.smallSize;
        }

        return isEqual;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder viewHolder = new ViewHolder(view, adapter);
        // Background and sizes are set once per holder rather than on each bind, so a recycled
        // holder keeps the styling of the item that created it.
        viewHolder.viewContainer.setBackgroundColor(backgroundColor);
        Resources res = view.getContext().getResources();
        int iconSize;
        if (smallSize) {
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            viewHolder.textPlaceholderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_normal));
            viewHolder.textPlaceholderDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_small));
            iconSize = (int) res.getDimension(R.dimen.placeholder_icon_size_small);
        } else {
            viewHolder.textPlaceholderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_medium));
            viewHolder.textPlaceholderDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_normal));
            iconSize = (int) res.getDimension(R.dimen.placeholder_icon_size);
        }

        ViewGroup.LayoutParams lp = viewHolder.imagePlaceholder.getLayoutParams();
        lp.width = iconSize;
        lp.height = iconSize;
        viewHolder.imagePlaceholder.setLayoutParams(lp);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.imagePlaceholder.setImageResource(iconResId);
        // A title or description id of 0 or below hides that view with GONE, so no empty gap is
        // left.
        if (titleResId > 0) {
            holder.textPlaceholderTitle.setVisibility(View.VISIBLE);
            holder.textPlaceholderTitle.setText(titleResId);
        } else {
            holder.textPlaceholderTitle.setVisibility(View.GONE);
        }
        if (descriptionResId > 0) {
            holder.textPlaceholderDescription.setVisibility(View.VISIBLE);
            holder.textPlaceholderDescription.setText(descriptionResId);
        } else {
            holder.textPlaceholderDescription.setVisibility(View.GONE);
        }
        if (buttonCTATitleResId != 0) {
            holder.buttonCTA.setText(buttonCTATitleResId);
            holder.buttonCTA.setVisibility(View.VISIBLE);
            if (onButtonCTAClicked != null) {
                holder.buttonCTA.setOnClickListener(onButtonCTAClicked);
            }
        } else {
            holder.buttonCTA.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams gridlp
                    = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Full span puts the placeholder on a row of its own across every column instead of
            // sharing one column.
            gridlp.setFullSpan(true);
            holder.itemView.setLayoutParams(gridlp);
        }

        // As the last item, stretch the placeholder to fill the remaining height of the list.
        boolean lastItem = adapter.getItemCount() - 1 == position;
        if (lastItem && (!smallSize)) {
            RecyclerView recyclerView = adapter.getRecyclerView();
            int height = recyclerView.getHeight();

            int totalViewHeight = 0;
            for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                totalViewHeight += recyclerView.getChildAt(i).getHeight();
            }
            // Example: a 1200 px list whose attached children total 500 px gives 700, which
            // becomes the placeholder height. If the children already fill the height or exceed
            // it, the result is 0 or negative and the height is left alone.
            int marginHeight = height - totalViewHeight;
            if (marginHeight > 0) {
                // lp is the same params object that was read before the grid check, so any
                // full-span setting made above is kept.
                lp.height = marginHeight;
                holder.itemView.setLayoutParams(lp);
            }
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_placeholder;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_viewContainer)
        View viewContainer;
        @BindView(R.id.image_placeholder)
        ImageView imagePlaceholder;
        @BindView(R.id.text_placeholder_title)
        TextView textPlaceholderTitle;
        @BindView(R.id.text_placeholder_description)
        TextView textPlaceholderDescription;
        @BindView(R.id.button_cta)
        Button buttonCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }
    }
}
