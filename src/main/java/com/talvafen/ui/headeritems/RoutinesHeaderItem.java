/*
 * Binds a section title into the shared products header layout, always hides its subtitle, and
 * shows a call-to-action button only when a listener has been set. Because equals and hashCode use
 * the title alone, the adapter treats two headers with the same title as the same item.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Header of a section of the routines list, with a button to create a new routine when a
 * listener is set. Its identity is the title alone.
 */
public class RoutinesHeaderItem extends AbstractHeaderItem<RoutinesHeaderItem.ViewHolder> {

    private final String title;
    /**
     * Read at bind time, so setListener must run before the header is bound for the button to
     * appear.
     */
    private Listener listener;

    public RoutinesHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // title must not be null: both equals and hashCode call methods on it.
        return o instanceof RoutinesHeaderItem && title.equals(((RoutinesHeaderItem) o).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        holder.tvSubtitle.setVisibility(View.GONE);
        // Both branches set visibility because the holder may be reused from a header that was
        // bound in the other state.
        if (listener != null) {
            holder.btnCTA.setVisibility(View.VISIBLE);
            holder.btnCTA.setText(R.string.create_routine);
            holder.btnCTA.setOnClickListener(v -> listener.onRoutinesHeaderCTAButtonClick());
        } else {
            holder.btnCTA.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_header;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onRoutinesHeaderCTAButtonClick();
    }

    static class ViewHolder extends FlexibleViewHolder {

        final TextView tvTitle;
        final TextView tvSubtitle;
        final Button btnCTA;

        /**
         * Ids come from item_products_header; findViewById returns null when the layout lacks one,
         * and binding would then fail.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            tvTitle = view.findViewById(R.id.item_products_header_tvTitle);
            tvSubtitle = view.findViewById(R.id.item_products_header_tvSubtitle);
            btnCTA = view.findViewById(R.id.item_products_header_btnCTA);
        }
    }
}
