/*
 * Shows an empty-state row with an optional icon, title, message and button, and can stretch to
 * fill the free height of its RecyclerView. bindViewHolder shows each part only when its id is set
 * and resets the row to the height captured when the ViewHolder was built. Then, for the last row
 * of a non-small item, it grows the row to the height left over by the other visible rows. It also
 * makes the row span all columns in a staggered grid and sets a background resource or plain
 * white.
 */
package com.talvafen.ui.listitems;

import android.graphics.Color;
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
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class EmptyPlaceholderItem extends AbstractSectionableItem<EmptyPlaceholderItem.ViewHolder, AbstractHeaderItem> {

    /**
     * When true, the row keeps its inflated height and never stretches.
     */
    private boolean smallSize;

    private int iconResId;

    private int titleResId;

    private int messageResId;

    private int buttonCTATitleResId;
    private View.OnClickListener onButtonCTAClicked;

    /**
     * 0 by default, which binds a white background.
     */
    private int backgroundResId;

    public EmptyPlaceholderItem(AbstractHeaderItem header, boolean smallSize, int iconResId, int messageResId) {
        super(header);

        this.smallSize = smallSize;
        this.iconResId = iconResId;
        this.messageResId = messageResId;
    }

    public EmptyPlaceholderItem(AbstractHeaderItem header, boolean smallSize, int iconResId, int messageResId, int buttonCTATitleResId,  View.OnClickListener onButtonCTAClicked) {
        super(header);

        this.smallSize = smallSize;
        this.iconResId = iconResId;
        this.messageResId = messageResId;
        this.buttonCTATitleResId = buttonCTATitleResId;
        this.onButtonCTAClicked = onButtonCTAClicked;
    }

    /**
     * Equality uses smallSize and the icon, message and button title ids; title, background and
     * listener are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof EmptyPlaceholderItem) {
            EmptyPlaceholderItem otherChild = (EmptyPlaceholderItem) other;

            return smallSize == otherChild.smallSize
                    && iconResId == otherChild.iconResId
                    && messageResId == otherChild.messageResId
                    && buttonCTATitleResId == otherChild.buttonCTATitleResId;
        }

        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder viewHolder, int position, List<Object> payloads) {
        if (iconResId > 0) {
            viewHolder.ivIcon.setVisibility(View.VISIBLE);
            viewHolder.ivIcon.setImageResource(iconResId);

        } else {
            viewHolder.ivIcon.setVisibility(View.GONE);
        }

        if (titleResId > 0) {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(titleResId);

        } else {
            viewHolder.tvTitle.setVisibility(View.GONE);
        }

        if (messageResId > 0) {
            viewHolder.tvMessage.setVisibility(View.VISIBLE);
            viewHolder.tvMessage.setText(messageResId);

        } else {
            viewHolder.tvMessage.setVisibility(View.GONE);
        }

        // Unlike the other parts, this checks != 0, so any non-zero id shows the button.
        if (buttonCTATitleResId != 0) {
            viewHolder.btnCTA.setText(buttonCTATitleResId);
            viewHolder.btnCTA.setVisibility(View.VISIBLE);

            // Passing null clears a listener left on a recycled button.
            if (onButtonCTAClicked != null) {
                viewHolder.btnCTA.setOnClickListener(onButtonCTAClicked);
            } else {
                viewHolder.btnCTA.setOnClickListener(null);
            }

        } else {
            viewHolder.btnCTA.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();

        // The cast object is the same one held in layoutParams, so the height set below keeps the
        // full-span flag.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            staggeredGridLayoutParams.setFullSpan(true);
            viewHolder.itemView.setLayoutParams(staggeredGridLayoutParams);
        }


        // Start from the inflated height so a recycled view does not keep a previous stretch.
        layoutParams.height = viewHolder.defaultHeight;
        viewHolder.itemView.setLayoutParams(layoutParams);

        // Make the item stretch accordingly
        if (adapter.getItemCount() - 1 == position) {
            // Only the last adapter position stretches; with 5 items, only position 4 does.
            if (!smallSize) {
                RecyclerView recyclerView = adapter.getRecyclerView();

                int totalAvailableHeight = recyclerView.getHeight();

                int totalChildrenHeight = 0;

                // Sums the heights of the children the RecyclerView currently has laid out,
                // skipping this row so its own old height is not counted.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);

                    if (view == viewHolder.itemView) {
                        continue;
                    }

                    totalChildrenHeight += view.getHeight();
                }

                // Example: a RecyclerView height of 1000 and other rows of 300 + 250 give
                // emptyHeight 450, so the row becomes 450 tall; rows totalling 1200 give -200, and
                // the default height stays.
                int emptyHeight = totalAvailableHeight - totalChildrenHeight;

                // If the children already fill or exceed the height, the inflated layout height is
                // kept.
                if (emptyHeight > 0) {
                    layoutParams.height = emptyHeight;

                    viewHolder.itemView.setLayoutParams(layoutParams);
                }
            }
        }

        if (backgroundResId > 0) {
            viewHolder.itemView.setBackgroundResource(backgroundResId);

        } else {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_placeholder;
    }

    /**
     * Read on the next bind; values of 0 or below fall back to white.
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * Takes a string resource id, not text; 0 hides the title.
     */
    public void setTitle(int titleResId) {
        this.titleResId = titleResId;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_empty_placeholder_ivIcon)
        ImageView ivIcon;

        @BindView(R.id.item_empty_placeholder_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_empty_placeholder_tvMessage)
        TextView tvMessage;

        @BindView(R.id.item_empty_placeholder_btnCTA)
        Button btnCTA;

        /**
         * The height from the inflated layout params, which may be a pixel size or a constant such
         * as WRAP_CONTENT; bind restores it before any stretch.
         */
        final int defaultHeight;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            defaultHeight = view.getLayoutParams().height;
        }
    }
}
