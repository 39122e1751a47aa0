package com.talvafen.adapters.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.Notification;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.joda.time.DateTime;

/**
 * List row for one Notification. Equality, and so how the adapter matches items, follows the
 * wrapped notification rather than this wrapper.
 */
public class NotificationItem extends AbstractFlexibleItem<NotificationItem.ViewHolder> {
    private Notification notification;

    public NotificationItem(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NotificationItem) {
            NotificationItem notificationItem = (NotificationItem) obj;

            // Two rows match when their notifications are equal. This row's notification must be
            // non-null or the comparison throws.
            return notification.equals(notificationItem.notification);
        }

        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notification;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NotificationItem.ViewHolder holder, int position, List list) {
        Context context = holder.itemView.getContext();

        holder.textTitle.setText(notification.getTitle());
        holder.textDescription.setText(notification.getBody());
        // createdAt must be text that DateTime.parse accepts (ISO 8601). Null or malformed text
        // throws while the row is being bound.
        DateTime createdAt = DateTime.parse(notification.getCreatedAt());
        // Parsed time is handed on as epoch milliseconds for relative formatting.
        holder.textDate.setText(TroveUtils.getWeeklyRelativeTimeSpan(createdAt.getMillis()));

        String photoUrl = notification.getPhotoUrl();
        // Glide is asked to load only when a URL is present. If the load fails, the placeholder
        // drawable is shown instead.
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideApp.with(context)
                    .load(photoUrl)
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_white_background))
                    .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 5))
                    .into(holder.imageView);
        }

        boolean unread = notification.isUnread();

        holder.viewUnreadMark.setVisibility(unread ? View.VISIBLE : View.GONE);
        int notificationTitleColorId = unread ? R.color.notification_title_unread_text_color : R.color.notification_read_text_color;
        holder.textTitle.setTextColor(ContextCompat.getColor(context, notificationTitleColorId));
        int notificationDescriptionColorId = unread ? R.color.notification_description_unread_text_color : R.color.notification_read_text_color;
        holder.textDescription.setTextColor(ContextCompat.getColor(context, notificationDescriptionColorId));

        // The single-row case is checked first, because position 0 is then also the last row.
        // Otherwise the first row gets the bottom variant, the last row the top variant, and
        // middle rows a flat color.
        if (adapter.getItemCount() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.background_white);
        } else if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.background_white_bottom);
        } else if (position == adapter.getItemCount() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.background_white_top);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color));
        }

        // Only the last row hides its divider. With one row, that row has no divider.
        holder.viewDivider.setVisibility(position == adapter.getItemCount() -1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Fields stay null until ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_description)
        TextView textDescription;

        @BindView(R.id.text_date)
        TextView textDate;

        @BindView(R.id.image)
        ImageView imageView;

        @BindView(R.id.view_unread_mark)
        View viewUnreadMark;

        @BindView(R.id.view_divider)
        View viewDivider;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}
