/*
 * Renders one feed post as a FlexibleAdapter row: bindViewHolder fills the header (avatar, styled
 * title sentence, date, skin-type chip, follow label), then the content line, then the footer
 * (liker avatars, "liked by" sentence, like and comment actions). User actions go to the listener
 * inherited from BaseFeedItem, together with this item, the bound adapter position and the feed.
 * The like button changes feed.isLikedByUser and feed.postLikes in place and redraws the footer
 * before notifying the listener. Follow state is read from the follow repository at bind time,
 * with the request stored on the feed user as the fallback.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.models.feed.PostListener;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.follow.domain.Follow;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.ui.base.BaseFeedItem;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class GeneralFeedItem extends BaseFeedItem<GeneralFeedItem.ViewHolder, AbstractHeaderItem, GeneralFeedItem.Listener> {

    /**
     * When true, updateHeader returns before the follow lookup, so tvFollow's text and click
     * listener are not set at all by this item.
     */
    private boolean isFromProfileDetail;

    /**
     * Leaves isFromProfileDetail false, so the follow label is drawn; the feed field is inherited
     * from BaseFeedItem.
     */
    public GeneralFeedItem(AbstractHeaderItem header, Feed feed) {
        super(header);
        this.feed = feed;
    }

    public GeneralFeedItem(AbstractHeaderItem header, Feed feed, boolean isFromProfileDetail) {
        super(header);
        this.feed = feed;
        this.isFromProfileDetail = isFromProfileDetail;
    }

    /**
     * Two items are equal when their feeds are equal; the header and isFromProfileDetail play no
     * part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralFeedItem feedItem = (GeneralFeedItem) o;
        return Objects.equals(feed, feedItem.feed);
    }

    /**
     * The ViewHolder constructor runs ButterKnife.bind, so the returned holder already has all its
     * view fields set.
     */
    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Payloads are ignored: every bind rebuilds the header, content and footer from the current
     * feed.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        updateHeader(context, holder, position);
        updateContent(holder);
        updateFooter(context, holder, position);
    }

    /**
     * Only the logged-in user's own posts of type SHA_CREATE, MORNING_LOG_CREATE or
     * EVENING_LOG_CREATE get a fixed text; a titleResId still at 0 means no case matched, and the
     * text is then hidden, as it is for posts by others.
     */
    private void updateContent(ViewHolder holder) {
        // user content mainly for self
        if (feed.user.isCurrentLoginUser()) {
            int titleResId = 0;
            switch (feed.type) {
                case SHA_CREATE:
                    titleResId = R.string.feed_sha_create_content;
                    break;

                case MORNING_LOG_CREATE:
                case EVENING_LOG_CREATE:
                    titleResId = R.string.feed_log_create_content;
                    break;
            }

            if (titleResId > 0) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(titleResId);
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }

        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
    }

    private void updateHeader(Context context, ViewHolder holder, int position) {
        // Corner radius of half the avatar size, so a 48 px avatar gets 24 px corners.
        int avatarRadius = (int) (context.getResources().getDimension(R.dimen.feed_avatar_size) / 2f);
        holder.viewRootHeader.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGeneralPostHeaderClick(feed.user);
            }
        });

        // Avatar source order is imageUrl, then profilePhoto, then the placeholder set directly
        // without Glide.
        if (!TextUtils.isEmpty(feed.user.imageUrl)) {
            GlideApp.with(holder.ivAvatar)
                    .load(GeneralHelpers.getLoadableImageUrl(feed.user.imageUrl))
                    .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarRadius)
                    .into(holder.ivAvatar);

        } else if (feed.user.profilePhoto != null) {
            GlideApp.with(holder.ivAvatar)
                    .load(GeneralHelpers.getSocialImageFromPhoto(feed.user.profilePhoto, feed.user.cognitoId, true))
                    .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarRadius)
                    .into(holder.ivAvatar);
        } else {
            holder.ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }

        String title = feed.user.getNameOrDefault(context, false);

        // underlined name followed by a clickable highlighted text
        String highlightedText = null;
        Spannable spannableText = null;
        String pattern = null;
        int additionTextStartIndex = 0;
        // Gendered word that the two log patterns take as a format argument.
        String determinerText = context.getString(Gender.getDeterminer(feed.user.gender));
        // Builds "<name> <pattern> <highlighted>" (log types add " <for today>") and keeps in
        // additionTextStartIndex the offset where the highlighted text starts; a name of 3
        // characters and a pattern of 10 give "Ana logged her " of length 3+1+10+1 = 15, so the
        // highlight starts at 15. Any other type leaves spannableText null.
        switch (feed.type) {
            case MORNING_LOG_CREATE:
                highlightedText = context.getString(R.string.feed_morning_log_create_highlighted_text);
                pattern = context.getString(R.string.feed_morning_log_create_pattern, determinerText);

                pattern = title + " " + pattern + " ";
                additionTextStartIndex = pattern.length();

                pattern += highlightedText + " " + context.getString(R.string.text_for_today);
                spannableText = new SpannableString(pattern);
                break;

            case EVENING_LOG_CREATE:
                highlightedText = context.getString(R.string.feed_evening_log_create_highlighted_text);
                pattern = context.getString(R.string.feed_evening_log_create_pattern, determinerText);

                pattern = title + " " + pattern + " ";
                additionTextStartIndex = pattern.length();

                pattern += highlightedText + " " + context.getString(R.string.text_for_today);
                spannableText = new SpannableString(pattern);
                break;

            case SHA_CREATE:
                highlightedText = context.getString(R.string.feed_sha_create_highlighted_text);
                pattern = title + " " + context.getString(R.string.feed_sha_create_pattern) + " ";

                additionTextStartIndex = pattern.length();
                pattern += highlightedText;

                spannableText = new SpannableString(pattern);
                break;
        }

        // The name range 0..title.length is underlined and black; the highlighted range gets a
        // ClickableSpan whose updateDrawState replaces the default link colour and underline with
        // plain black.
        if (spannableText != null && highlightedText != null) {
            // title part underlined and black
            spannableText.setSpan(new UnderlineSpan(), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLACK);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onGeneralPostHighlightedTextClick(GeneralFeedItem.this, position, feed);
                    }
                }
            }, additionTextStartIndex, additionTextStartIndex + highlightedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(spannableText);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            holder.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.tvTitle.setVisibility(View.INVISIBLE); // keep space
        }

        // feed.createdAt is given to Joda's DateTime and shown as two-digit day, abbreviated month
        // name and four-digit year in the default locale.
        DateTime createdAt = new DateTime(feed.createdAt);
        holder.tvTime.setText(createdAt.toString("dd MMM yyyy"));

        // The first chip shows the user's skin type when set; the second chip is always hidden.
        if (feed.user.skinType != null) {
            holder.tvChip1.setVisibility(View.VISIBLE);
            holder.tvChip1.setText(feed.user.skinType.getDisplayTextResId());
        } else {
            holder.tvChip1.setVisibility(View.GONE);
        }

        holder.tvChip2.setVisibility(View.GONE);

        if (isFromProfileDetail) return;

        UserFollowRequest userFollowRequest = null;
        // getFollowInformation must return a non-null Follow with a non-null _id, since both are
        // dereferenced; a non-empty _id means the repository knows this follow, and its id and
        // status take priority over the request carried by the feed user.
        Follow follow = Repositories.getInstance().followRepository.getFollowInformation(feed.user._id); // get follow info
        if (!follow._id.isEmpty()) {
            userFollowRequest = new UserFollowRequest();
            userFollowRequest._id = follow._id;
            userFollowRequest.status = follow.status;

        } else if (feed.user.reqUserFollowReq != null) {
            userFollowRequest = feed.user.reqUserFollowReq;
        }

        // set follow label
        if (!feed.user.isCurrentLoginUser()) {
            if (userFollowRequest == null) {
                holder.tvFollow.setText(Html.fromHtml(context.getResources().getString(R.string.title_feed_follow,
                        context.getString(R.string.text_follow))));
                holder.tvFollow.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onGeneralFollowUser(feed.user._id, position);
                    }
                });

            } else if (userFollowRequest.status == FollowStatusType.PENDING) {
                holder.tvFollow.setText(Html.fromHtml(context.getResources().getString(R.string.title_feed_follow,
                        context.getString(R.string.title_follow_requested))));
                // Copies into final locals because the lambda can only capture effectively final
                // variables, and userFollowRequest is assigned more than once.
                final UserFollowRequest pendingRequest = userFollowRequest;
                holder.tvFollow.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onGeneralUnfollowUser(feed.user.name, pendingRequest._id, position);
                    }
                });

            } else {
                holder.tvFollow.setText(Html.fromHtml(context.getResources().getString(R.string.title_feed_follow,
                        context.getString(R.string.title_following))));
                final UserFollowRequest followingRequest = userFollowRequest;
                holder.tvFollow.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onGeneralUnfollowUser(feed.user.name, followingRequest._id, position);
                    }
                });
            }
        } else {
            // Clearing both text and listener for the user's own post keeps a reused holder from
            // showing another row's follow action.
            holder.tvFollow.setText(null);
            holder.tvFollow.setOnClickListener(null);
        }
    }

    /**
     * Called from bindViewHolder and again from the like button's listener, so every visibility,
     * text and listener here is set from scratch on each call.
     */
    private void updateFooter(Context context, ViewHolder holder, int position) {
        boolean hasLikes = false;

        // The likes group and its avatars are shown only when there is at least one like.
        if (feed.postLikes != null && feed.postLikes.size() > 0) {
            hasLikes = true;
            holder.groupLikes.setVisibility(View.VISIBLE);

            // update small avatars
            updatePostLikesAvatars(context, holder);

            holder.groupLikes.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPostLikedByClick(this, position, feed);
                }
            });

            // The sentence is "<liked by> You", "<liked by> You and others" or "<liked by>
            // others", with only the You and others parts styled; if the prefix plus space is 9
            // characters, "You" spans 9..12, " and " brings the length to 17, and "others" spans
            // 17..17+others.length.
            String patternLikedby = context.getString(R.string.feed_liked_by) + " ";
            String titleYou = context.getString(R.string.text_you);
            String titleAnd = context.getString(R.string.text_and);
            String titleOthers = context.getString(R.string.text_others);
            int styledStartIndex = patternLikedby.length();
            Spannable like;

            if (feed.isLikedByUser) {
                int styledEndIndex = styledStartIndex + titleYou.length();
                patternLikedby += titleYou;

                // "and others" is added only when someone besides the user has liked; a post liked
                // once by someone else still reads "others".
                if (feed.postLikes.size() > 1) {
                    patternLikedby += " " + titleAnd + " ";
                    int styledEndIndex2 = patternLikedby.length();
                    // styledEndIndex2 ends up as the length after appending others, so subtracting
                    // its length gives the start of that span.
                    styledEndIndex2 = styledEndIndex2 + titleOthers.length();
                    patternLikedby += titleOthers;

                    like = new SpannableString(patternLikedby);
                    like.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), styledStartIndex,
                            styledEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    like.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), styledEndIndex2 - titleOthers.length(),
                            styledEndIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    like = new SpannableString(patternLikedby);
                    like.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), styledStartIndex,
                            styledEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                int styledEndIndex = styledStartIndex + titleOthers.length();
                patternLikedby += titleOthers;

                like = new SpannableString(patternLikedby);
                like.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), styledStartIndex,
                        styledEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tvLikedBy.setText(like);

        } else {
            holder.groupLikes.setVisibility(View.GONE);
        }

        toggleLikedState(context, holder.tvLike, feed.isLikedByUser);
        holder.tvLike.setOnClickListener(v -> {
            // Optimistic toggle: liking adds a temporary like from FeedLike.createTempPostLike
            // (nothing is added if that returns null); unliking removes the first like whose user
            // is the logged-in user, and leaves the list unchanged if there is none.
            feed.isLikedByUser = !feed.isLikedByUser;
            FeedLike userLike;
            if (feed.isLikedByUser) {
                userLike = FeedLike.createTempPostLike(v.getContext(), feed._id);
                if (userLike != null) {
                    if (feed.postLikes == null) {
                        feed.postLikes = new ArrayList<>();
                    }

                    feed.postLikes.add(userLike);
                }

            } else {
                if (feed.postLikes != null && feed.postLikes.size() > 0) {
                    int userLikeIndex = -1;

                    for (int i = 0; i < feed.postLikes.size(); i++) {
                        userLike = feed.postLikes.get(i);
                        if (userLike.user != null && userLike.user.isCurrentLoginUser()) {
                            userLikeIndex = i;
                            break;
                        }
                    }

                    if (userLikeIndex != -1) {
                        feed.postLikes.remove(userLikeIndex);
                    }
                }
            }

            // Redrawing the footer first shows the new state at once and sets the listeners again;
            // the listener then gets the already-changed feed.
            updateFooter(context, holder, position);
            if (listener != null) {
                listener.onPostLikeClick(this, position, feed);
            }
        });

        // One listener serves both the comment button and the comment count.
        View.OnClickListener onCommentClickListener = v -> {
            if (listener != null) {
                listener.onPostCommentClick(this, position, feed);
            }
        };
        holder.tvComment.setOnClickListener(onCommentClickListener);

        boolean hasComments = false;
        if (feed.commentsCount > 0) {
            hasComments = true;
            holder.tvComments.setVisibility(View.VISIBLE);
            holder.tvComments.setText(context.getString(R.string.feed_comments_count_pattern, feed.commentsCount));
        } else {
            holder.tvComments.setVisibility(View.GONE);
        }

        // isShowingInCommentDetails comes from BaseFeedItem; in the comment details screen the
        // count gets no click listener and the bottom divider is shown.
        if (!isShowingInCommentDetails) {
            holder.tvComments.setOnClickListener(onCommentClickListener);
            holder.bottomDividerView.setVisibility(View.GONE);
        } else {
            holder.bottomDividerView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the share slot's space in the layout.
        holder.tvShare.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams lineLayoutParams = (ConstraintLayout.LayoutParams) holder.lineView.getLayoutParams();
        // goneTopMargin applies when the view lineView is constrained to is GONE; it gets the
        // footer dimen only if likes or comments are showing, otherwise 0.
        lineLayoutParams.goneTopMargin = hasLikes || hasComments ? (int) context.getResources().getDimension(R.dimen.feed_general_footer_line_goneMarginTop) : 0;
    }

    /**
     * Switches the like button's icon, label and colour between the liked and unliked looks.
     */
    private void toggleLikedState(Context context, TextView tvLabel, boolean active) {
        if (active) {
            tvLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_active, 0, 0, 0);
            tvLabel.setText(R.string.text_liked);
            tvLabel.setTextColor(context.getResources().getColor(R.color.primary));

        } else {
            tvLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            tvLabel.setText(R.string.text_like);
            tvLabel.setTextColor(context.getResources().getColor(R.color.grayMedium2));
        }
    }

    /**
     * Fills up to three avatar slots with the newest likes first: slot i shows
     * postLikes[size-1-i], so with 5 likes the slots show items 4, 3 and 2, and with 1 like slot 0
     * shows item 0 while slots 1 and 2 are GONE. postLikes must be non-null, which the caller
     * checks.
     */
    private void updatePostLikesAvatars(Context context, ViewHolder holder) {
        ImageView imageView;
        // Despite its name this is the corner radius, half the small avatar dimen.
        int avatarSize = (int) (context.getResources().getDimension(R.dimen.feed_avatar_small_size) / 2f);
        int likesSize = feed.postLikes.size();
        FeedLike like;
        for (int index = 0; index < 3; index++) {
            imageView = null;
            switch (index) {
                case 0:
                    imageView = holder.ivSmallAvatar1;
                    break;
                case 1:
                    imageView = holder.ivSmallAvatar2;
                    break;
                case 2:
                    imageView = holder.ivSmallAvatar3;
                    break;
            }

            if (imageView == null) continue;

            if (index < likesSize) {
                imageView.setVisibility(View.VISIBLE);
                like = feed.postLikes.get(likesSize - index - 1); // latest like first
                if (like != null && like.user != null) {
                    // Source order is profilePhoto, then userGravatarUrl, then the placeholder; a
                    // null like or like user also gets the placeholder.
                    if (like.user.profilePhoto != null) {
                        GlideApp.with(context)
                                .load(GeneralHelpers.getSocialImageFromPhoto(like.user.profilePhoto, like.user.cognitoId, true))
                                .defaultPlaceholderAndFallbackWithRadius(context, R.dimen.image_loader_size_small)
                                .centerCropWithRoundedCorners(avatarSize)
                                .into(imageView);
                    } else {
                        if (!TextUtils.isEmpty(like.userGravatarUrl)) {
                            GlideApp.with(context)
                                    .load(like.userGravatarUrl)
                                    .defaultPlaceholderAndFallbackWithRadius(context, R.dimen.image_loader_size_small)
                                    .centerCropWithRoundedCorners(avatarSize)
                                    .into(imageView);
                        } else {
                            imageView.setImageResource(R.drawable.placeholder_no_avatar);
                        }
                    }
                } else {
                    imageView.setImageResource(R.drawable.placeholder_no_avatar);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_general_feed;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_general_feed_header)
        View viewRootHeader;
        @BindView(R.id.layout_feed_header_ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.layout_feed_header_tvTitle)
        TextView tvTitle;
        @BindView(R.id.layout_feed_header_tvTime)
        TextView tvTime;
        @BindView(R.id.layout_feed_header_tvFollow)
        TextView tvFollow;
        @BindView(R.id.layout_feed_header_tvChip1)
        TextView tvChip1;
        @BindView(R.id.layout_feed_header_tvChip2)
        TextView tvChip2;

        @BindView(R.id.item_general_feed_tvContent)
        TextView tvContent;

        @BindView(R.id.groupLikes)
        ViewGroup groupLikes;
        @BindView(R.id.feed_footer_ivSmallAvatar1)
        ImageView ivSmallAvatar1;
        @BindView(R.id.feed_footer_ivSmallAvatar2)
        ImageView ivSmallAvatar2;
        @BindView(R.id.feed_footer_ivSmallAvatar3)
        ImageView ivSmallAvatar3;

        @BindView(R.id.feed_footer_tvLikedBy)
        TextView tvLikedBy;
        @BindView(R.id.feed_footer_tvComments)
        TextView tvComments;

        @BindView(R.id.feed_footer_tvLike)
        TextView tvLike;
        @BindView(R.id.feed_footer_tvComment)
        TextView tvComment;
        @BindView(R.id.feed_footer_tvShare)
        TextView tvShare;
        @BindView(R.id.feed_footer_tvBookmark)
        TextView tvBookmark;

        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.bottomDividerView)
        View bottomDividerView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds header, follow, unfollow and highlighted-text callbacks; the like, liked-by and comment
     * callbacks used in updateFooter come from PostListener.
     */
    public interface Listener extends PostListener {

        void onGeneralPostHeaderClick(FeedUser user);

        void onGeneralFollowUser(String userId, int position);

        /**
         * Receives the follow request id, used for both pending and accepted follows.
         */
        void onGeneralUnfollowUser(String userName, String userFollowId, int position);

        void onGeneralPostHighlightedTextClick(GeneralFeedItem generalFeedItem, int position, Feed feed);
    }
}
