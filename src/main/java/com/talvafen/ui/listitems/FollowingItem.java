/*
 * Shows one person in a follower or following list and wires the row's buttons to a Listener that
 * the host supplies. bindViewHolder picks either follow.follower or follow.followee by
 * followRequestType, draws avatar, name, username and skin type, then takes one of two paths. On
 * the signed-in user's own list, setFollowActionFromOwnList shows accept and reject for pending
 * requests, or follow-back, remove and unfollow controls. On another user's list,
 * setFollowActionFromOtherList sets a single follow button styled by follow.reqUserFollowReq.
 * Setters change follow, followStatusType and listener in place, and the row only reflects them at
 * its next bind.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.follow.domain.Follow;
import com.talvafen.data.models.follow.domain.FollowDetail;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * A sectionable item, so each row belongs to the header passed to the constructor.
 */
public class FollowingItem extends AbstractSectionableItem<FollowingItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Shared with callers through getFollow and changed in place by setUserFollowReq.
     */
    private Follow               follow;
    /**
     * PENDING makes an own-list row show accept and reject; any other value shows the follow and
     * remove controls.
     */
    FollowStatusType followStatusType;
    /**
     * FOLLOWER means the shown person is follow.follower; any other value shows follow.followee.
     */
    FollowRequestType followRequestType;

    /**
     * True when the list belongs to someone other than the signed-in user, which selects
     * setFollowActionFromOtherList.
     */
    boolean                isOtherUser;
    /**
     * May be null; every click path checks it, so a row without a listener ignores taps.
     */
    private Listener listener;

    public FollowingItem(AbstractHeaderItem header, Follow follow, FollowRequestType followRequestType, FollowStatusType followStatusType, boolean isOtherUser) {
        super(header);
        this.follow           = follow;
        this.followStatusType = followStatusType;
        this.isOtherUser      = isOtherUser;
        this.followRequestType = followRequestType;
    }

    /**
     * Identity depends only on follow, so two items with equal Follow objects match even if their
     * header, types or isOtherUser differ.
     */
    @Override public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FollowingItem that = (FollowingItem) o;
        return Objects.equals(follow,
                              that.follow);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_following;
    }

    @Override
    public ViewHolder createViewHolder(View view,
                                       FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view,
                              adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               ViewHolder holder,
                               int position,
                               List<Object> payloads) {

        FollowDetail user;
        // Picks which side of the relation this row describes; the rest of the bind reads only
        // this user, apart from follow._id and follow.reqUserFollowReq.
        if (followRequestType == FollowRequestType.FOLLOWER) {
             user = follow.follower;
        } else {
             user = follow.followee;
        }

        // getDimension gives pixels, so the corner radius is half the avatar size, making the
        // image round; for example 49px gives 24.5, truncated to 24.
        int radius = (int) (holder.itemView.getContext()
                                           .getResources()
                                           .getDimension(R.dimen.home_avatar_size) / 2f);

        // Loads the profile photo with a no-avatar placeholder, which is also used as the
        // fallback, then crops it to the rounded avatar.
        GlideApp.with(holder.ivImage)
                .load(GeneralHelpers.getSocialImageFromPhoto(user.profilePhoto,
                                                             "",
                                                             true))
                .defaultPlaceholderWithFallbackImage(holder.ivImage.getContext(),
                                                     R.drawable.placeholder_no_avatar)
                .centerCropWithRoundedCorners(radius)
                .into(holder.ivImage);

        // Captured for the click lambda below, which needs a reference it can use.
        FollowDetail followDetail = user;
        holder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                FeedUser feedUser = new FeedUser();
                feedUser._id = followDetail._id;
                feedUser.tsId = followDetail.tsId;

                // Passes null as the item and a FeedUser carrying only _id and tsId; position is
                // the value at bind time.
                listener.onClickUserInfo(null, position, feedUser);
            }
        });

        holder.tvUserName.setText(user.name);
        holder.tvUsername.setText("@" + user.username);

        // INVISIBLE keeps the skin type's layout space when it is absent, while a missing username
        // below uses GONE and frees its space.
        if (user.skinType != null) {
            holder.tvSkinType.setVisibility(View.VISIBLE);
            holder.tvSkinType.setText(user.skinType.getDisplayTextResId());
        } else {
            holder.tvSkinType.setVisibility(View.INVISIBLE);
        }

        if (user.username != null) {
            holder.tvUsername.setVisibility((View.VISIBLE));
            holder.tvUsername.setText("@" + user.username);
        } else {
            holder.tvUsername.setVisibility(View.GONE);
        }

        // On another user's list the signed-in user's own entry gets no follow button, since tsId
        // matches the stored current user id.
        if (isOtherUser) {

            int currentUserId = PrefHelpers.getCurrentUserId();
            if (user.tsId == currentUserId) {
                holder.tvFollowOtherList.setVisibility(View.GONE);
            } else {
                setFollowActionFromOtherList(holder,
                                             position,
                                             user._id,
                                             follow);
            }

        } else {
            setFollowActionFromOwnList(holder,
                                       position,
                                       user);
        }
    }

    /**
     * All listeners set here pass the adapter position that was current at bind time.
     */
    private void setFollowActionFromOwnList(ViewHolder holder,
                                            int position,
                                            FollowDetail user) {

        Context context = holder.itemView.getContext();

        // A pending incoming request shows the accept and reject group; both send follow._id.
        if (followStatusType == FollowStatusType.PENDING) {
            holder.groupFollowRequest.setVisibility(View.VISIBLE);

            holder.ivReject.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onClickRejectFollowRequest(follow._id,
                                                        position);
                }
            });

            holder.ivAccept.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onClickAcceptFollowRequest(follow._id,
                                                        position);
                }

            });
        } else {
            // Not pending: hide the request group and choose between follower and following
            // controls.
            holder.groupFollowRequest.setVisibility(View.GONE);
            if (followRequestType == FollowRequestType.FOLLOWER) {

                // On a follower row, tvFollow reflects reqUserFollowReq: null offers Follow,
                // PENDING shows Requested, APPROVED shows Following.
                if (follow.reqUserFollowReq == null) {

                    // title_feed_follow takes the label as its argument and is parsed as HTML, so
                    // markup in the resource styles the text.
                    String title = context.getResources()
                                          .getString(R.string.title_feed_follow,
                                                     context.getString(R.string.text_follow));
                    holder.tvFollow.setText(Html.fromHtml(title));
                    holder.tvFollow.setOnClickListener((view) -> {
                        // Sends the person's user _id, not a follow id, to onClickFollowUser.
                        onClickFollowUser(user._id,
                                          position);
                    });

                } else {

                    if (follow.reqUserFollowReq.status == FollowStatusType.PENDING) {
                        String title = context.getResources()
                                              .getString(R.string.title_feed_follow,
                                                         context.getString(R.string.title_requested));
                        holder.tvFollow.setText(Html.fromHtml(title));

                        // Tapping Requested or Following cancels through reqUserFollowReq._id with
                        // false, unlike Remove below, which sends follow._id with true.
                        holder.tvFollow.setOnClickListener((view) -> onClickUnfollowUser(follow.reqUserFollowReq._id, position, false));

                    } else if (follow.reqUserFollowReq.status == FollowStatusType.APPROVED) {
                        String title = context.getResources()
                                              .getString(R.string.title_feed_follow,
                                                         context.getString(R.string.title_following));
                        holder.tvFollow.setText(Html.fromHtml(title));

                        holder.tvFollow.setOnClickListener((view) -> onClickUnfollowUser(follow.reqUserFollowReq._id,
                                                                                         position,
                                                                                         false));
                    }
                }

                // Follower rows show Remove and hide the Following label; following rows do the
                // reverse.
                holder.tvFollowing.setVisibility(View.GONE);
                holder.btnRemove.setVisibility(View.VISIBLE);
                // Removes this follower using the Follow's own id, flagged true.
                holder.btnRemove.setOnClickListener((view) -> onClickUnfollowUser(follow._id,
                                                                                  position,
                                                                                  true));

            } else {
                holder.btnRemove.setVisibility(View.GONE);
                holder.tvFollowing.setVisibility(View.VISIBLE);
                // Calls the listener directly with onClickUnfollowingUser rather than through
                // onClickUnfollowUser, so the host receives a different callback for leaving a
                // followee.
                holder.tvFollowing.setOnClickListener((view) -> {

                    if (listener != null) {
                        listener.onClickUnfollowingUser(follow._id,
                                                        position,
                                                        true);
                    }
                });
            }
        }
    }

    /**
     * Uses the follow passed in, which at the only call site is this item's own field, and the
     * shown person's user id.
     */
    private void setFollowActionFromOtherList(ViewHolder holder,
                                              int position,
                                              String userId,
                                              Follow follow) {

        Context context = holder.itemView.getContext();

        // Made visible on every call because bindViewHolder hides it for the signed-in user's own
        // entry and the view may be reused.
        holder.tvFollowOtherList.setVisibility(View.VISIBLE);

        // No request yet: a filled purple button with white text that follows userId.
        if (follow.reqUserFollowReq == null) {
            holder.tvFollowOtherList.setText(context.getString(R.string.text_follow));
            holder.tvFollowOtherList.setTextColor(ContextCompat.getColor(context,
                                                                         R.color.white));
            holder.tvFollowOtherList.setBackgroundResource(R.drawable.shape_rounded_background_purple_4);

            holder.tvFollowOtherList.setOnClickListener((view) -> {
                onClickFollowUser(userId,
                                  position);
            });


        } else {
            // PENDING and APPROVED share the outlined style in the primary color and the same
            // cancel action; only the label differs.
            if (follow.reqUserFollowReq.status == FollowStatusType.PENDING) {
                holder.tvFollowOtherList.setText(context.getString(R.string.title_requested));
                holder.tvFollowOtherList.setTextColor(ContextCompat.getColor(context,
                                                                             R.color.primary));
                holder.tvFollowOtherList.setBackgroundResource(R.drawable.shape_rounded_rect_stroke_purple_4);

                holder.tvFollowOtherList.setOnClickListener((view) -> {
                    onClickUnfollowUser(follow.reqUserFollowReq._id,
                                        position,
                                        false);
                });

            } else if (follow.reqUserFollowReq.status == FollowStatusType.APPROVED) {

                holder.tvFollowOtherList.setText(context.getString(R.string.title_following));
                holder.tvFollowOtherList.setTextColor(ContextCompat.getColor(context,
                                                                             R.color.primary));
                holder.tvFollowOtherList.setBackgroundResource(R.drawable.shape_rounded_rect_stroke_purple_4);

                holder.tvFollowOtherList.setOnClickListener((view) -> {
                    onClickUnfollowUser(follow.reqUserFollowReq._id,
                                        position,
                                        false);
                });
            }
        }
    }

    /**
     * Guards against a null listener; isRemove is true when followId is a Follow id and false when
     * it is a request id.
     */
    private void onClickUnfollowUser(String followId, int position, boolean isRemove) {
        if (listener != null) {
            listener.onClickUnfollowUser(followId,
                                         position,
                                         isRemove);
        }
    }

    /**
     * Despite the parameter name, callers pass the person's user _id.
     */
    private void onClickFollowUser(String followId,
                                   int pos) {
        if (listener != null) {
            listener.onClickFollowUser(followId,
                                       pos);
        }
    }

    /**
     * Writes into the shared Follow, so getFollow callers see the new request; the follow button
     * changes only after the row is bound again.
     */
    public void setUserFollowReq(UserFollowRequest userFollowRequest) {
        follow.reqUserFollowReq = userFollowRequest;
    }

    public Follow getFollow() {
        return follow;
    }

    /**
     * View fields are package-visible so that FollowingItem$ViewHolder_ViewBinding can assign and
     * clear them.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_following_ivAvatar)
        ImageView ivImage;

        @BindView(R.id.item_following_ivVerified)
        ImageView ivVerified;

        @BindView(R.id.item_following_tvUserName)
        TextView tvUserName;

        @BindView(R.id.item_following_tvUsername)
        TextView tvUsername;

        @BindView(R.id.item_following_tvSkinType)
        TextView tvSkinType;

        @BindView(R.id.item_following_tvSkinProblem)
        TextView tvSkinProblem;

        @BindView(R.id.item_following_tvLicense)
        TextView tvLicense;

        @BindView(R.id.item_following_btnRemove)
        Button btnRemove;

        @BindView(R.id.item_following_ivAccept)
        ImageView ivAccept;

        @BindView(R.id.item_following_tvFollow)
        TextView tvFollow;

        @BindView(R.id.item_following_ivReject)
        ImageView ivReject;

        @BindView(R.id.item_following_groupFollowRequest)
        Group groupFollowRequest;

        @BindView(R.id.item_following_tvFollowing)
        TextView tvFollowing;

        @BindView(R.id.item_following_tvFollowOtherAction)
        TextView tvFollowOtherList;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills the @BindView fields through FollowingItem$ViewHolder_ViewBinding; the
            // returned Unbinder is not kept, so the fields stay set for the holder's life.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive ids plus the bind-time position so the host can update that row after a
     * server call.
     */
    public interface Listener {

        void onClickRejectFollowRequest(String followId, int pos);

        void onClickAcceptFollowRequest(String followId, int pos);

        void onClickUserInfo(FollowingItem followingItem, int position, FeedUser feedUser);

        /**
         * Used only by following rows, always with follow._id and true.
         */
        void onClickUnfollowingUser(String followId, int pos, boolean isUnFollowRequest);

        void onClickFollowUser(String followId, int pos);

        /**
         * Receives false with a request id from reqUserFollowReq, or true with follow._id when a
         * follower is removed.
         */
        void onClickUnfollowUser(String followReqId, int pos, boolean isUnFollowRequest);
    }

    /**
     * Takes effect at the next bind; PENDING switches an own-list row to the accept and reject
     * group.
     */
    public void setFollowStatusType(FollowStatusType followStatusType) {
        this.followStatusType = followStatusType;
    }

    /**
     * Passing null makes every tap on the row a no-op.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
