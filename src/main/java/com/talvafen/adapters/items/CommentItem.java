/*
 * Shows one Comment as a list row. On each bind, bindViewHolder loads the author's avatar and
 * writes the author name, a relative posting time and the message body into the holder's views.
 * The item keeps the Comment whole and compares it through the Comment's own equals, so two items
 * match exactly when their comments do.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.Comment;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class CommentItem extends AbstractFlexibleItem<CommentItem.ViewHolder> {
    private Comment comment;

    public CommentItem(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CommentItem) {
            CommentItem item = (CommentItem) o;
            return this.comment.equals(item.comment);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        TroveUtils.loadUserAvatar(holder.itemView.getContext(), comment.getUserAvatarUrl(), holder.imageAuthorAvatar, 50);
        holder.textAuthor.setText(comment.getUserName());
        // Joda's DateTime.parse expects an ISO-8601 string and throws IllegalArgumentException on
        // any other format, so a malformed createdAt value makes the bind fail.
        DateTime date = DateTime.parse(comment.getCreatedAt());
        // Only the epoch milliseconds of the parsed date reach TroveUtils, which turns them into
        // the time text shown.
        holder.textPostDate.setText(TroveUtils.getRelativeTimeSpan(date.getMillis()));
        holder.textMessage.setText(comment.getBody());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_comment;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_author_avatar)
        ImageView imageAuthorAvatar;
        @BindView(R.id.text_author)
        TextView textAuthor;
        @BindView(R.id.text_post_date)
        TextView textPostDate;
        @BindView(R.id.text_message)
        TextView textMessage;

        /**
         * The constructor is private, so holders are created only through createViewHolder.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
