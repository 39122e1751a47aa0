/*
 * Shows a spinner row whose visibility depends only on the payloads of each bind, with the
 * layout's error text always hidden.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * The footer FlexibleAdapter shows while an endless list loads its next page: a spinner, hidden
 * once the adapter reports there is no more to load.
 */
public class EndlessScrollProgressItem extends AbstractFlexibleItem<EndlessScrollProgressItem.ViewHolder> {

    /**
     * Identity equality: each instance is a distinct item, so the adapter never matches it with
     * another progress row.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_load_more_progress;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The layout's error text is never used here, so it is hidden on every bind, including on
        // reused holders.
        holder.textError.setVisibility(View.GONE);
        // A full bind has an empty payload list and shows the spinner; only a partial bind
        // carrying NO_MORE_LOAD hides it.
        holder.progressBar.setVisibility(payloads.contains(Payload.NO_MORE_LOAD) ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends FlexibleViewHolder {

        final ProgressBar progressBar;
        final TextView textError;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            progressBar = view.findViewById(R.id.progress_bar);
            textError = view.findViewById(R.id.text_error);
        }
    }
}
