/*
 * Draws one tab indicator row whose bar follows the row's activated state and can grow or shrink
 * horizontally on demand. bindViewHolder stores the holder it receives, and animateScale works on
 * that stored holder. animateScale is therefore valid only after the item has been bound, and it
 * acts on the holder bound most recently.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class TabIndicatorItem extends AbstractSectionableItem<TabIndicatorItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Holder from the last bindViewHolder call; it is null until the first bind.
     */
    private ViewHolder holder;
    /**
     * The constructor value that equals compares. bindViewHolder's own position parameter does not
     * change it.
     */
    private int position;

    public TabIndicatorItem(AbstractHeaderItem header, int position) {
        super(header);
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TabIndicatorItem) {
            TabIndicatorItem item = (TabIndicatorItem) o;
            return position == item.position;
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
        this.holder = holder;
        // The activated state of the row view is set outside this item. Copying it onto the
        // indicator on each bind keeps the two in step on recycled holders.
        boolean isSelected = holder.itemView.isActivated();
        holder.indicatorView.setActivated(isSelected);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_tab_indicator;
    }

    /**
     * Selected scales the bar's width from 0 to 1 and unselected from 1 to 0. The indicator is
     * activated in both cases before the animation starts.
     */
    public void animateScale(boolean isSelected) {
        float from = 0;
        float to = 1;
        if (!isSelected) {
            from = 1;
            to = 0;
        }
        holder.indicatorView.setActivated(true);

        scaleView(holder.indicatorView, from, to);
    }

    private void scaleView(View v, float startScale, float endScale) {
        // The height stays at 1 and the pivot is the view's own left top corner, so the bar grows
        // from and shrinks toward its left edge.
        Animation anim = new ScaleAnimation(
                startScale, endScale,
                1f, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Fill-after keeps the final scale once the 250 ms end, so a collapsed bar stays at zero
        // width instead of springing back.
        anim.setFillAfter(true);
        anim.setDuration(250);
        v.startAnimation(anim);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_tab_indicator_indicatorView)
        View indicatorView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
