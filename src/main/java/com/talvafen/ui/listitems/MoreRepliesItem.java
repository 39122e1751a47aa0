/*
 * Renders a "view more replies" row under a feed comment, showing the comment's reply count and
 * passing taps to a listener along with the comment and the stored afterReplyId.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.feed.domain.FeedComment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class MoreRepliesItem extends AbstractSectionableItem<MoreRepliesItem.ViewHolder, AbstractHeaderItem> {

    public FeedComment comment;
    public String afterReplyId;
    /**
     * Optional and not set by the constructor, so taps are dropped until setListener is called.
     */
    private Listener listener;

    public MoreRepliesItem(AbstractHeaderItem header, FeedComment comment, String afterReplyId) {
        super(header);
        this.comment = comment;
        this.afterReplyId = afterReplyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MoreRepliesItem that = (MoreRepliesItem) o;

        // Equality uses only comment and afterReplyId; the listener and the header play no part.
        return Objects.equals(comment, that.comment) &&
                Objects.equals(afterReplyId, that.afterReplyId);

    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        // The reply count is formatted into the string resource pattern, so the text shows
        // comment.repliesCount as it is at bind time.
        holder.tvText.setText(context.getString(R.string.feed_view_more_replies_pattern, comment.repliesCount));
        // The listener is read when the tap happens, so a listener set after binding still
        // receives it, but position is the one captured at this bind.
        holder.tvText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCommentMoreRepliesButtonClick(this, position, comment, afterReplyId);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_more_replies;
    }

    /**
     * Setters only replace the fields: the shown reply count changes on the next bind, while a tap
     * already reads the new values.
     */
    public void setComment(FeedComment comment) {
        this.comment = comment;
    }

    public void setAfterReplyId(String afterReplyId) {
        this.afterReplyId = afterReplyId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCommentMoreRepliesButtonClick(MoreRepliesItem item, int position, FeedComment comment, String afterReplyId);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_more_replies_tvText)
        TextView tvText;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
