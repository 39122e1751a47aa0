/*
 * Wraps one Friend as a list row for a FlexibleAdapter. The item names the row layout and creates
 * a ViewHolder whose fields ButterKnife fills from that layout. On bind, it copies the friend's
 * avatar URL, name and email into the holder's views. Equality and hash code rest only on the
 * friend's ID, so two items built for the same friend count as the same row.
 */
package com.talvafen.referral.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.Friend;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ReferredFriendItem extends AbstractFlexibleItem<ReferredFriendItem.ViewHolder> {

    private Friend friend;

    public ReferredFriendItem(Friend friend) {
        this.friend = friend;
    }

    public Friend getFriend() {
        return friend;
    }

    @Override
    public boolean equals(Object obj) {
        // Both this item's friend and the other item's friend must be non-null, or the ID
        // comparison throws NullPointerException.
        return obj instanceof ReferredFriendItem && this.friend.getId() == ((ReferredFriendItem)obj).getFriend().getId();
    }

    @Override
    public int hashCode() {
        // Hashing the string form of the ID gives equal IDs equal hash codes, which matches
        // equals.
        return String.valueOf(friend.getId()).hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // The progress bar and the points text are bound in the holder but never set here, so they
        // show whatever the layout or an earlier bind of a recycled view left.
        TroveUtils.loadUserAvatar(holder.itemView.getContext(), friend.getFriendImageUrl(), holder.referredFriendAvatar);
        holder.referredFriendName.setText(friend.getFriendName());
        holder.referredFriendEmail.setText(friend.getFriendEmail());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_friend_referrer;
    }

    /**
     * Fields are package-private so the generated binding class in the same package can assign
     * them.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.progress_avatar)
        ProgressBar avatarProgress;

        @BindView(R.id.image_friend_avatar)
        ImageView referredFriendAvatar;

        @BindView(R.id.text_referred_friend_name)
        TextView referredFriendName;

        @BindView(R.id.text_referred_friend_email)
        TextView referredFriendEmail;

        @BindView(R.id.text_referred_friend_points)
        TextView referralPointsEarned;

        /**
         * Calling ButterKnife.bind after super fills every field before bindViewHolder reads them.
         * The constructor is private, but createViewHolder can still reach it because it sits in
         * the enclosing class.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
