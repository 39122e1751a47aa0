/*
 * Footer item whose look follows a status that the screen sets before each rebind. bindViewHolder
 * shows exactly one view: the spinner for LOADING, the offer for LOAD_MORE, the message for ERROR.
 * For NO_MORE_TO_LOAD it hides all three. A NO_MORE_LOAD payload switches the item's own status to
 * NO_MORE_TO_LOAD, so later binds stay empty until setStatus changes it again.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Footer row of the comments list. LOAD_MORE offers the next page, LOADING shows a spinner while
 * it comes, ERROR shows a message; a tap on the offer or on the message asks for the page.
 */
public class CommentProgressItem extends AbstractFlexibleItem<CommentProgressItem.ViewHolder> {

    public enum StatusEnum {LOAD_MORE, LOADING, ERROR, NO_MORE_TO_LOAD}

    private final OnLoadMoreListener listener;
    /**
     * Starts at LOAD_MORE, so a footer bound before any setStatus call offers the next page.
     */
    private StatusEnum status = StatusEnum.LOAD_MORE;

    public CommentProgressItem(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * Equality is by identity, so two footers are never the same item, even with the same listener
     * and status. hashCode uses the identity hash to match.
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
        return R.layout.item_comment_progress;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // This must run before the visibility checks, so that this same bind already shows the new
        // status.
        if (payloads.contains(Payload.NO_MORE_LOAD)) {
            setStatus(StatusEnum.NO_MORE_TO_LOAD);
        }
        holder.progressBar.setVisibility(status == StatusEnum.LOADING ? View.VISIBLE : View.GONE);
        holder.textLoadMore.setVisibility(status == StatusEnum.LOAD_MORE ? View.VISIBLE : View.GONE);
        holder.textError.setVisibility(status == StatusEnum.ERROR ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because a recycled holder may have been bound to another
        // footer with a different listener.
        holder.textLoadMore.setOnClickListener(v -> listener.onLoadMore());
        holder.textError.setOnClickListener(v -> listener.onLoadMore());
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class ViewHolder extends FlexibleViewHolder {
        final ProgressBar progressBar;
        final TextView textLoadMore;
        final TextView textError;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            progressBar = view.findViewById(R.id.progress_bar);
            textLoadMore = view.findViewById(R.id.text_load_more);
            textError = view.findViewById(R.id.text_error);
        }
    }
}
