/*
 * Supplies a sectioned list row for one feed post: a formatted message naming the post's user, and
 * a button that reports a click to a Listener. The adapter binds the row through getLayoutRes,
 * createViewHolder and bindViewHolder. Callers may swap the post with setPostDetails and the
 * listener with setListener. The click handler reads both fields when it runs, so a new post is
 * passed by the next click but only shown at the next bind.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.feed.domain.Feed;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class ViewPostItem extends AbstractSectionableItem<ViewPostItem.ViewHolder, AbstractHeaderItem> {
    public Feed postDetails;
    private Listener listener;

    public ViewPostItem(AbstractHeaderItem header, Feed postDetails) {
        super(header);
        this.postDetails = postDetails;
    }

    /**
     * This compares exact classes, so a subclass instance never equals a ViewPostItem, and
     * Objects.equals makes two items with null posts equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ViewPostItem inItem = (ViewPostItem) obj;
        return Objects.equals(postDetails, inItem.postDetails);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_view_post;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, ViewHolder holder, final int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        // The user's name from getNameOrDefault, called with false, is inserted into the string
        // pattern. Both postDetails and its user must be non-null here.
        String viewPostMessage = context.getString(R.string.feed_view_post_message_pattern, postDetails.user.getNameOrDefault(context, false));

        // The formatted string is parsed as HTML, so markup in the pattern is rendered as styling
        // instead of being shown as text.
        holder.tvTitle.setText(Html.fromHtml(viewPostMessage));
        // The listener is read at click time, so one set after binding still gets the click, and a
        // click with no listener does nothing. The position passed is the holder's current one.
        holder.btnCTA.setOnClickListener(view -> {
            if (listener != null) listener.onViewPostClick(this, holder.getAdapterPosition(), postDetails);
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the post without notifying the adapter, so the row keeps its old text until it is
     * rebound.
     */
    public void setPostDetails(Feed postDetails) {
        this.postDetails = postDetails;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_view_post_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_view_post_btnCTA)
        Button btnCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position is the holder's adapter position at click time. It can be
     * RecyclerView.NO_POSITION while the holder is not bound to an item.
     */
    public interface Listener {
        void onViewPostClick(ViewPostItem item, int position, Feed feed);
    }

}
