/*
 * Renders one notification as a row in a section under a given header. Each bind marks the read or
 * unread state, then takes one of two paths. Insight notifications show their title next to a
 * fixed verified logo with no avatar tap. Every other type loads the acting user's photo, wires an
 * avatar tap to the item's listener and builds a sentence that starts with the user's name in
 * heading style. Both paths end by showing the update date, and rows are equal when their
 * notifications are equal.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.enums.AppNotificationType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.notification.domain.AppNotification;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class AppNotificationItem extends AbstractSectionableItem<AppNotificationItem.ViewHolder, AbstractHeaderItem> {

    private AppNotification notification;
    /**
     * Set after construction; avatar taps are ignored while it is null.
     */
    private Listener listener;

    public AppNotificationItem(AbstractHeaderItem header, AppNotification notification) {
        super(header);
        this.notification = notification;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppNotificationItem item = (AppNotificationItem) o;
        return Objects.equals(notification, item.notification);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AppNotificationItem.ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // unread marker
        if (notification.isRead){
            holder.indicatorView.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.transparent);

        } else{
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.feed_comment_highlight);
        }

        // insight notification
        if (notification.type == AppNotificationType.INSIGHT) {
            // Insight rows expect data to be present; a null or empty title hides the message
            // view.
            String title = notification.data.title;

            if (!TextUtils.isEmpty(title)){
                holder.tvMessage.setVisibility(View.VISIBLE);
                holder.tvMessage.setText(title);
            }
            else
                holder.tvMessage.setVisibility(View.GONE);

            // No avatar action here: a tap on the logo goes on to the row, which opens the insight.
            holder.ivImage.setOnClickListener(null);
            // Must come after setOnClickListener, which marks a view clickable even when given a
            // null listener.
            holder.ivImage.setClickable(false);

            // always show verified icon
            int avatarSize = (int) (context.getResources().getDimension(R.dimen.notification_avatar_size) / 2.0F);
            GlideApp.with(context)
                    .load(R.drawable.logo_verified)
                    .defaultPlaceholderAndFallbackWithRadius(context, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarSize)
                    .into(holder.ivImage);

        } else {

            // set avatar
            holder.ivImage.setOnClickListener(view -> {
                // The listener is read when the avatar is tapped, not at bind time, so one set
                // later still receives taps; the user passed may be null.
                if (listener != null)
                    listener.onUserAvatarClick(notification.actingUser);
            });

            // Without a user or a photo the placeholder is set directly, which also replaces any
            // image left from a recycled row.
            if (notification.actingUser != null && notification.actingUser.profilePhoto != null) {
                // The corner radius is half the avatar dimension, for example 48 px gives 24,
                // which rounds a square image of that size into a circle.
                int avatarSize = (int) (context.getResources().getDimension(R.dimen.notification_avatar_size) / 2.0F);
                GlideApp.with(context)
                        .load(GeneralHelpers.getSocialImageFromPhoto(notification.actingUser.profilePhoto, notification.actingUser.cognitoId, true))
                        .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
                        .centerCropWithRoundedCorners(avatarSize)
                        .into(holder.ivImage);
            }
            else
                holder.ivImage.setImageResource(R.drawable.placeholder_no_avatar);

            // build message
            String actingUserName = notification.actingUser != null
                    ? notification.actingUser.getNameOrDefault(context, false)
                    : "";
            // Stays null for any type the switch does not list, and the message view is then
            // hidden below.
            String message = null;
            // The name's length marks where the heading style ends; with no acting user the name
            // is empty and so is the styled range.
            int nameLength = actingUserName.length();

            switch (notification.type) {
                case POST_LIKE: {
                    // Only likes use the post-type wording from getNotificationPostObjective;
                    // comments always use the generic post string.
                    String postObjective = context.getString(getNotificationPostObjective());
                    message = actingUserName + " " + context.getString(R.string.notification_liked_your, postObjective);
                    break;
                }
                case POST_COMMENT: {
                    String postObjective = context.getString(R.string.notification_post);
                    message = actingUserName + " " + context.getString(R.string.notification_commented_on_your, postObjective);
                    break;
                }
                case POST_COMMENT_REPLY: {
                    message = actingUserName + " " + context.getString(R.string.notification_replied_comment);
                    break;
                }
                case FOLLOW_REQUEST_CREATE: {
                    message = actingUserName + " " + context.getString(R.string.notification_follow_request_create);
                    break;
                }
                case FOLLOW_REQUEST_APPROVE: {
                    message = actingUserName + " " + context.getString(R.string.notification_follow_request_approve);
                    break;
                }
                case STARTED_FOLLOWING: {
                    message = actingUserName + " " + context.getString(R.string.notification_started_following);
                    break;
                }
            }

            if (!TextUtils.isEmpty(message)) {
                Spannable spannable = new SpannableString(message);
                // For a name such as Ana the span covers 0 to 3, only the name, and the space
                // after it keeps the base style.
                spannable.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading2), 0, nameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvMessage.setVisibility(View.VISIBLE);
                holder.tvMessage.setText(spannable);
            }
            else
                holder.tvMessage.setVisibility(View.GONE);
        }

        // time
        DateTime dateTime = new DateTime(notification.updatedAt);
        // Shows only the day, month and year of updatedAt, with the month name taken from the
        // default locale.
        holder.tvTime.setText(dateTime.toString("dd MMM yyyy"));
    }

    /**
     * Maps the post type in data to a string resource naming the kind of post; a null type, or one
     * not listed, falls back to the generic post string.
     */
    private int getNotificationPostObjective() {
        if (notification.data.postType != null) {
            switch (notification.data.postType) {
                case ROUTINE_LOG: {
                    return R.string.notification_routine_log;
                }
                case STASH_ITEM_GLOBAL: {
                    return R.string.notification_stash_product;
                }
                case WISH_LIST_ITEM: {
                    return R.string.notification_wish_list_product;
                }
                case SHA_CREATE: {
                    return R.string.notification_skin_health_analysis;
                }
                case EVENING_LOG_CREATE: {
                    return R.string.notification_evening_log;
                }
                case MORNING_LOG_CREATE: {
                    return R.string.notification_morning_log;
                }
            }
        }

        return R.string.notification_post;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_app_notification;
    }

    public AppNotification getNotification() {
        return notification;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replacing the notification changes both what bind shows and how equals compares this row.
     */
    public void setNotification(AppNotification notification) {
        this.notification = notification;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.indicatorView) View indicatorView;
        @BindView(R.id.item_app_notification_ivImage) ImageView ivImage;
        @BindView(R.id.item_app_notification_tvMessage) TextView tvMessage;
        @BindView(R.id.item_app_notification_tvTime) TextView tvTime;

        public ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the acting user when a row's avatar is tapped; that user may be null.
     */
    public interface Listener {
        void onUserAvatarClick(FeedUser user);
    }
}
