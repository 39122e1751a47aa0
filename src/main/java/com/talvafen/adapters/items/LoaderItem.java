package com.talvafen.adapters.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Item showing a full-screen loading indicator.
 */
public class LoaderItem extends AbstractFlexibleItem<LoaderItem.ViewHolder> {

    /**
     * Wraps content unless the int constructor gives a pixel height or a LayoutParams constant
     * such as MATCH_PARENT.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public LoaderItem() {
    }

    public LoaderItem(int height) {
        this.height = height;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_fullscreen_loading;
    }

    @Override
    public boolean equals(Object object) {
        // Loader items never match, not even themselves
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder holder = new ViewHolder(view, adapter);

        // Visibility is set once per created holder; bindViewHolder reapplies the height. The height
        // is written into the inflated view's existing layout params.
        holder.loadingContainerView.setVisibility(View.VISIBLE);
        holder.itemView.getLayoutParams().height = height;

        return holder;
    }

    /**
     * Applies this item's height, since a reused holder may come from another loader item.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = height;
        holder.itemView.setLayoutParams(params);
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.fullscreen_loading_container)
        View loadingContainerView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

}
