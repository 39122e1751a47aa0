/*
 * Fills one profile header row in a FlexibleAdapter list from a User and its UserSocial follow
 * data: avatar, name, bio, activity totals and follower counts. When the profile belongs to
 * another user, it also styles the action button for the current follow state and marks private
 * profiles with an icon. For the viewer's own profile, it shows a pending-requests entry instead.
 * The public mutators only change the stored UserSocial, so the screen reflects them after the
 * adapter rebinds the item. Clicks go through a Listener that is read when the click happens, so
 * setListener may be called before or after binding.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.data.models.users.domain.FollowStats;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.domain.UserSocial;
import com.talvafen.data.models.users.domain.UserStats;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class ProfileDetailHeaderItem extends AbstractSectionableItem<ProfileDetailHeaderItem.ViewHolder, AbstractHeaderItem> {

    /**
     * May stay null; every click handler checks it and then does nothing.
     */
    private Listener listener;
    private User user;
    /**
     * Chooses the branch at the end of bindViewHolder: the follow-button mode for another user, or
     * the pending-request mode for the viewer's own profile.
     */
    private boolean isOtherUser = false;
    /**
     * Holds follow counts and the viewer's follow request. bindViewHolder dereferences it and its
     * stats without a null check, so both must be set before binding.
     */
    private UserSocial userSocial;

    public ProfileDetailHeaderItem(AbstractHeaderItem header, User user, UserSocial userSocial, boolean isOtherUser) {
        super(header);
        this.user = user;
        this.isOtherUser = isOtherUser;
        this.userSocial = userSocial;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileDetailHeaderItem that = (ProfileDetailHeaderItem) o;
        // Equality compares only the user id, so two items for the same user are equal even when
        // their social data differs.
        return Objects.equals(this.user.id, that.user.id);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> list) {
        Context context = holder.getContentView().getContext();

        // A profile photo takes precedence over a gravatar URL. With neither available, or with no
        // user, a static placeholder is shown.
        if (user != null && (user.profilePhoto != null || !TextUtils.isEmpty(user.gravatarUrl))) {
            // The radius is half the avatar dimension (for example 96px gives 48), so the
            // rounded-corner crop turns a square avatar into a circle.
            int radii = (int) (holder.getContentView().getContext().getResources().getDimension(R.dimen.user_profile_avatar_size) / 2);

            if (user.profilePhoto != null) {
                GlideApp.with(context)
                        .load(GeneralHelpers.getSocialImageFromPhoto(user.profilePhoto, user.cognitoId, true))
                        .defaultPlaceholder(context)
                        .error(R.drawable.placeholder_no_avatar)
                        .fallback(R.drawable.placeholder_no_avatar)
                        .centerCropWithRoundedCorners(radii)
                        .into(holder.ivAvatar);
            } else {
                // Reached only when profilePhoto is null, so the helper gets a null photo together
                // with the non-empty gravatar URL.
                GlideApp.with(context)
                        .load(GeneralHelpers.getProfilePhotoStorageReference(user.profilePhoto, user.gravatarUrl, true))
                        .defaultPlaceholder(context)
                        .error(R.drawable.placeholder_no_image_default)
                        .fallback(R.drawable.placeholder_no_image_default)
                        .centerCropWithRoundedCorners(radii)
                        .into(holder.ivAvatar);
            }
        } else {
            holder.ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }

        // With an empty name the text is left untouched, so a reused holder keeps whatever name it
        // last showed.
        if (!TextUtils.isEmpty(user.name)) {
            holder.tvName.setText(user.name);
        }

        // The username is prefixed with @, so "ana" becomes "@ana". An empty or null username
        // shows "-".
        if (!TextUtils.isEmpty(user.username)) {
            holder.tvUsername.setText("@" + user.username);
        } else {
            holder.tvUsername.setText("-");
        }

        if (user.skinType != null) {
            holder.tvSkinType.setVisibility(View.VISIBLE);
            holder.tvSkinType.setText(user.skinType.getDisplayTextResId());
        } else {
            holder.tvSkinType.setVisibility(View.GONE);
        }

        // Only a null bio falls back to the placeholder string; an empty bio is shown as empty
        // text.
        if (user.bio != null) {
            holder.tvBio.setText(user.bio);
        } else {
            holder.tvBio.setText(R.string.msg_empty_bio);
        }

        UserStats userStats = user.stats;
        // Without stats the three totals are not written, so they keep their previous text.
        if (userStats != null) {
            holder.tvRoutinesTotal.setText(String.valueOf(userStats.totalRoutineLogs));
            holder.tvMorningLogsTotal.setText(String.valueOf(userStats.totalMorningLogs));
            holder.tvEveningLogsTotal.setText(String.valueOf(userStats.totalEveningLogs));
        }

        // This generic handler is replaced by updateFollowState when the profile belongs to
        // another user.
        holder.btnActionProfile.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickActionProfile();
            }
        });

        // The lambdas below capture this stats object. They see counter changes made through
        // increaseFollower or decreaseFollower, but not a new object passed to updateUserSocial,
        // until the item is rebound.
        FollowStats followStats = userSocial.stats;

        holder.tvFollowerTotal.setText(String.valueOf(followStats.totalFollowers));
        holder.viewFollower.setOnClickListener(view -> {
            // The follower list opens only when the count is above zero at click time.
            if (listener != null && followStats.totalFollowers > 0) {
                listener.onClickFollowAction(FollowRequestType.FOLLOWER);
            }
        });

        holder.tvFollowingTotal.setText(String.valueOf(followStats.totalFollowing));
        holder.viewFollowing.setOnClickListener(view -> {
            if (listener != null && followStats.totalFollowing > 0) {
                listener.onClickFollowAction(FollowRequestType.FOLLOWING);
            }
        });

        int followerRsrcId = R.plurals.title_followers;
        // The quantity picks the plural form of the title, so a count of 1 and a count of 5 can
        // read differently.
        holder.tvFollower.setText(context.getResources().getQuantityString(followerRsrcId, followStats.totalFollowers));

        // Private Profile icon and follow state
        if (isOtherUser) {
            // The icon is added only for a private profile that has a name, and it replaces the
            // plain name set above.
            if (user.visibility == ProfileVisbility.PRIVATE && !TextUtils.isEmpty(user.name)) {
                String newText = user.name + "  ";
                SpannableString spannableText = new SpannableString(newText);
                int imageLocation = newText.length();
                ImageSpan icon = new ImageSpan(context, R.drawable.ic_private_profile, ImageSpan.ALIGN_BASELINE);
                // The text ends in two spaces, and the span covers just the last one. For "Ana",
                // newText is "Ana  " with length 5, so the icon replaces index 4 and the other
                // space separates it from the name.
                spannableText.setSpan(icon, imageLocation - 1, imageLocation, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(spannableText);
            }

            // Runs after the generic button handler is set, so its listener wins.
            updateFollowState(holder, userSocial, position);
        } else {
            // Zeroing the count with hidePendingRequestView hides this entry at the next bind.
            if (followStats.totalPendingFollowReqs > 0) {
                holder.viewPendingFollowerRequest.setVisibility(View.VISIBLE);
                holder.viewPendingFollowerRequest.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClickPendingFollowerRequest();
                    }
                });
            } else {
                holder.viewPendingFollowerRequest.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the follow request that updateFollowState reads on the next bind. Passing null returns
     * the button to the Follow state.
     */
    public void setUserFollowReq(UserFollowRequest userFollowReq) {
        if (userSocial != null) {
            userSocial.reqUserFollowReq = userFollowReq;
        }
    }

    public void decreaseFollower() {
        if (userSocial != null) {
            // There is no lower bound on this decrement. The count shown changes only after a
            // rebind.
            userSocial.stats.totalFollowers--;
        }
    }

    public void increaseFollower() {
        // Following a private profile leaves the count unchanged, since only public profiles are
        // incremented here.
        if (userSocial != null && user.visibility != ProfileVisbility.PRIVATE) {
            userSocial.stats.totalFollowers++;
        }
    }

    /**
     * Sets the button's title, tint, background and click target from the viewer's follow request.
     * Any status other than PENDING or APPROVED leaves the button as bindViewHolder set it.
     */
    private void updateFollowState(ProfileDetailHeaderItem.ViewHolder holder, UserSocial userSocial, int position) {
        Context context = holder.getContentView().getContext();

        // With no request the viewer is not following, so a click asks the listener to follow,
        // passing this row's position.
        if (userSocial.reqUserFollowReq == null) {
            holder.btnActionProfile.setTintColorResId(R.color.white);
            holder.btnActionProfile.setTitle(R.string.text_follow);
            holder.btnActionProfile.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickFollowUser(userSocial._id, position);
                }
            });
            holder.btnActionProfile.setButtonBackground(R.drawable.ripple_cta_button_background_purple_dark);
        } else if (userSocial.reqUserFollowReq.status == FollowStatusType.PENDING) {
            holder.btnActionProfile.setTitle(R.string.title_requested);
            holder.btnActionProfile.setTintColorResId(R.color.primary);
            holder.btnActionProfile.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickCancelFollowRequest(userSocial.reqUserFollowReq._id, position);
                }
            });
            holder.btnActionProfile.setButtonBackground(R.drawable.ripple_rounded_background_light);
        } else if (userSocial.reqUserFollowReq.status == FollowStatusType.APPROVED) {
            // An approved request shows Following, and a click asks to unfollow, passing the
            // social name, the request id and the position.
            holder.btnActionProfile.setTintColorResId(R.color.primary);
            holder.btnActionProfile.setTitle(context.getString(R.string.title_following));
            holder.btnActionProfile.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClickUnfollowUser(userSocial.name, userSocial.reqUserFollowReq._id, position);
                }
            });
            holder.btnActionProfile.setButtonBackground(R.drawable.shape_rounded_rect_stroke_purple_light);
        }
    }

    public void hidePendingRequestView() {
        if (userSocial != null) {
            userSocial.stats.totalPendingFollowReqs = 0;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_profile_detail_header;
    }

    /**
     * Callbacks for the header's clickable parts. The position arguments come from the bind that
     * set the handler.
     */
    public interface Listener {
        void onClickActionProfile();

        void onClickFollowAction(FollowRequestType followRequestType);

        void onClickPendingFollowerRequest();

        void onClickFollowUser(String userId, int position);

        void onClickUnfollowUser(String username, String followReqId, int position);

        void onClickCancelFollowRequest(String followReqId, int position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the follow data read by the next bind. Handlers set by an earlier bind keep the old
     * object.
     */
    public void updateUserSocial(UserSocial userSocial) {
        this.userSocial = userSocial;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.user_profile_detail_ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.user_profile_detail_tvName)
        TextView tvName;

        @BindView(R.id.user_profile_detail_tvUsername)
        TextView tvUsername;

        @BindView(R.id.user_profile_detail_tvSkinType)
        TextView tvSkinType;

        @BindView(R.id.user_profile_detail_tvLicense)
        TextView tvLicense;

        @BindView(R.id.user_profile_detail_tvBio)
        TextView tvBio;

        @BindView(R.id.user_profile_detail_tvFollowingTotal)
        TextView tvFollowingTotal;

        @BindView(R.id.user_profile_detail_tvFollowersTotal)
        TextView tvFollowerTotal;

        @BindView(R.id.user_profile_detail_btnActionProfile)
        CTAButton btnActionProfile;

        @BindView(R.id.layout_user_completed_activity_tvRoutinesTotal)
        TextView tvRoutinesTotal;

        @BindView(R.id.layout_user_completed_activity_tvMorningLogsTotal)
        TextView tvMorningLogsTotal;

        @BindView(R.id.layout_user_completed_activity_tvEveningLogTotal)
        TextView tvEveningLogsTotal;

        @BindView(R.id.user_profile_detail_viewPendingFollowerRequest)
        View viewPendingFollowerRequest;

        @BindView(R.id.layout_user_completed_viewFollower)
        View viewFollower;

        @BindView(R.id.layout_user_completed_viewFollowing)
        View viewFollowing;

        @BindView(R.id.user_profile_detail_tvFollowersTitle)
        TextView tvFollower;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills the annotated fields through the generated ViewBinding class, which throws if
            // a required view is missing.
            ButterKnife.bind(this, view);
        }
    }
}
