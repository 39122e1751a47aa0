/*
 * Renders one routine-style feed post into a row: a header with the author's avatar, title, date,
 * skin-type chip and follow control, a nested list of product items, and a footer with a liked-by
 * summary, like toggle, comment count and share. bindViewHolder runs the header, product list and
 * footer in that order on every bind, ignoring payloads. User actions go to the inherited listener
 * with the bound position. The like click changes the shared Feed in place (isLikedByUser and
 * postLikes), redraws the footer, then notifies the listener. isFromProfileDetail makes the header
 * stop before the follow section.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.FeedUserProductType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.models.feed.PostListener;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.feed.domain.FeedUserProduct;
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

public class RoutineFeedItem extends BaseFeedItem<RoutineFeedItem.ViewHolder, AbstractHeaderItem, RoutineFeedItem.Listener> {
	/**
	 * This constructor leaves isFromProfileDetail false, so the follow control is drawn.
	 */
	public RoutineFeedItem(AbstractHeaderItem header, Feed feed) {
		super(header);
		this.feed = feed;
	}

	public RoutineFeedItem(AbstractHeaderItem header, Feed feed,boolean isFromProfileDetail) {
		super(header);
		this.feed = feed;
		this.isFromProfileDetail=isFromProfileDetail;
	}

	/**
	 * When true, updateHeader returns before the follow section, so tvFollow's text and click
	 * handler are left untouched by this bind.
	 */
	private boolean isFromProfileDetail;
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoutineFeedItem that = (RoutineFeedItem) o;
		// Two items are equal exactly when their Feed objects are equal; the header and the
		// profile flag are not compared.
		return Objects.equals(feed, that.feed);
	}

	@Override
	public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new ViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final ViewHolder holder, final int position, List<Object> payloads) {
		Context context = holder.itemView.getContext();
		updateHeader(context, holder, position);
		updateProductsList(holder, position);
		updateFooter(context, holder, position);
	}

	private void updateHeader(Context context, final ViewHolder holder, final int position) {
		//-----------------------
		// Header Avatar
		//-----------------------
		int avatarSize = (int) (context.getResources().getDimension(R.dimen.feed_avatar_size) / 2);
		// The avatar source is chosen in priority order: a non-empty imageUrl, then profilePhoto,
		// then the static placeholder.
		if (!TextUtils.isEmpty(feed.user.imageUrl)) {
			GlideApp
					.with(holder.ivAvatar)
					.load(GeneralHelpers.getLoadableImageUrl(feed.user.imageUrl))
					.placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
					.centerCropWithRoundedCorners(avatarSize)
					.into(holder.ivAvatar);
		} else if (feed.user.profilePhoto != null) {
			GlideApp
					.with(holder.ivAvatar)
					.load(GeneralHelpers.getSocialImageFromPhoto(feed.user.profilePhoto, feed.user.cognitoId, true))
					.placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
					.centerCropWithRoundedCorners(avatarSize)
					.into(holder.ivAvatar);
		} else {
			holder.ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
		}

		//-----------------------
		// Header Title
		//-----------------------
		String userName = feed.user.getNameOrDefault(context, false);
		// The gender-based determiner is used only by the stash and wish-list title patterns.
		String determiner = context.getString(Gender.getDeterminer(feed.user.gender));
		String headerTitle = null;
		// Any feed type other than these three leaves headerTitle null, so the title is hidden but
		// keeps its space.
		switch (feed.type) {
			case ROUTINE_LOG:
				// Falls back to an empty name when the routine or its name is missing, so the
				// pattern still formats.
				String routineName=feed.skinCareRoutine!=null && !TextUtils.isEmpty(feed.skinCareRoutine.name)?feed.skinCareRoutine.name:"";
				headerTitle = context.getString(R.string.feed_routine_log_pattern ,routineName);
				break;
			case STASH_ITEM_GLOBAL:
				headerTitle = context.getString(R.string.feed_stash_item_global_pattern, determiner);
				break;
			case WISH_LIST_ITEM:
				headerTitle = context.getString(R.string.feed_wish_list_item_pattern, determiner);
				break;
		}
		Spannable sb = null;
		if (headerTitle != null) {
			// The user name is prepended with a space, and both spans cover only indices 0 to
			// userName.length(); for the name "Ana" the underline and black colour cover
			// characters 0 to 3.
			headerTitle = userName + " " + headerTitle;
			sb = new SpannableString(headerTitle);
			sb.setSpan(new UnderlineSpan(), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText(sb);
		} else {
			holder.tvTitle.setVisibility(View.INVISIBLE);
		}

		// createdAt is shown as a two-digit day, short month name and four-digit year.
		DateTime dateTime = new DateTime(feed.createdAt);
		holder.tvTime.setText(dateTime.toString("dd MMM yyyy"));

		//-----------------------
		// Skin Type
		//-----------------------
		if (feed.user.skinType != null) {
			holder.tvChip1.setVisibility(View.VISIBLE);
			holder.tvChip1.setText(feed.user.skinType.getDisplayTextResId());
		} else {
			holder.tvChip1.setVisibility(View.GONE);
		}

		// The second chip is always hidden for routine posts.
		holder.tvChip2.setVisibility(View.GONE);

		holder.headerParent.setOnClickListener(view -> {
			if (listener != null) {
				listener.onHeaderClick(feed.user);
			}
		});
	    if (isFromProfileDetail){
			return;
        }
		//-----------------------
		// Follow feature
		//-----------------------
		//fetch user with follow status from local
		Follow newFollow= Repositories.getInstance().followRepository.getFollowInformation(feed.user._id);
		UserFollowRequest followReq=null;
		if(!newFollow._id.isEmpty())
		{
			followReq=new UserFollowRequest();
			followReq._id=newFollow._id;
			followReq.status=newFollow.status;
		}else{
			if(feed.user.reqUserFollowReq!=null) {
				followReq = feed.user.reqUserFollowReq;
			}
		}
		// The logged-in user's own posts get an empty follow control with no click action.
		if(!feed.user.isCurrentLoginUser())
		{
			// With no follow record the control shows the follow label and its click asks the
			// listener to follow by user id.
			if(followReq==null){
				holder.tvFollow.setText(Html.fromHtml(context.getResources().getString(R.string.title_feed_follow,context.getString(R.string.text_follow))));
				holder.tvFollow.setOnClickListener(view -> {
					if (listener != null) {
						listener.onRoutineFollowUser(feed.user._id,position);
					}
				});
			}else{
				// A pending request shows the requested label and any other status shows
				// following; both cases wire the click to unfollow.
				if(followReq.status== FollowStatusType.PENDING){
					holder.tvFollow.setText(Html.fromHtml(context.getResources().getString(R.string.title_feed_follow,context.getString(R.string.title_follow_requested))));
				}else{
					String followingStr=context.getResources().getString(R.string.title_feed_follow,context.getString(R.string.title_following));
					holder.tvFollow.setText(Html.fromHtml(followingStr));
				}
				// A separate final copy is needed because followReq is reassigned above and so
				// cannot be captured by the lambda.
				UserFollowRequest finalFollowReq = followReq;
				holder.tvFollow.setOnClickListener(view -> {
					if (listener != null) {
						listener.onRoutineUnFollowUser(feed.user.name, finalFollowReq._id, position);
					}
				});
			}
		} else {
			holder.tvFollow.setText(null);
			holder.tvFollow.setOnClickListener(null);
		}
	}

	private void updateProductsList(ViewHolder holder, final int position) {
		//-----------------------
		// Adapter
		//-----------------------
		FlexibleAdapter adapter = (FlexibleAdapter) holder.rvList.getAdapter();
		// The nested adapter is created once per holder and reused on later binds.
		if (adapter == null) {
			adapter = new FlexibleAdapter(null);
			holder.rvList.setAdapter(adapter);
		}
		// Clearing first stops a recycled holder from keeping the previous feed's products
		// alongside the new ones.
		adapter.clear();

		//-----------------------
		// Products
		//-----------------------
		List<IFlexible> items = new ArrayList<>();
		if (feed.userProducts != null && feed.userProducts.size() > 0) {
			for (final FeedUserProduct userProduct : feed.userProducts) {
				// Product items get no header, and each carries the post author so it can render
				// author-specific state.
				FeedProductItem item = new FeedProductItem(
						null,
						userProduct,
						feed.user
				);
				//handle click
				item.setListener(new FeedProductItem.Listener() {

					@Override
					public void onPostProductItemWishlistClick(FeedProductItem productItem, int productPosition, FeedUserProduct feedUserProduct) {
						if (listener != null) {
							// Unlike the other callbacks, this one reads the holder's adapter
							// position at click time instead of the position captured at bind.
							listener.onRoutinePostWishlistClick(
									RoutineFeedItem.this
									, holder.getAdapterPosition()
									, feed
									, productItem
									, productPosition
									, feedUserProduct
							);
						}
					}

					@Override
					public void onPostProductItemClick(FeedUserProduct feedUserProduct) {
						// Product clicks are forwarded only for GLOBAL products; clicks on any
						// other type are dropped.
						if(listener != null && feedUserProduct.type == FeedUserProductType.GLOBAL){
							listener.onPostProductItemClick(feedUserProduct);
						}
					}
				});
				items.add(item);
			}
		}
		RecyclerView.LayoutManager layoutManager = holder.rvList.getLayoutManager();
		Parcelable recyclerViewState;
		// The nested list's scroll state is saved before the items are replaced and restored after
		// notifyDataSetChanged, so a rebind keeps its scroll offset. The RecyclerView must already
		// have a layout manager here.
		recyclerViewState = layoutManager.onSaveInstanceState();
		adapter.addItems(0, items);
		adapter.notifyDataSetChanged();
		layoutManager.onRestoreInstanceState(recyclerViewState);
	}

	private void updateFooter(Context context, ViewHolder holder, final int position) {
		//-----------------------
		// Likes
		//-----------------------
		if (feed.postLikes != null && feed.postLikes.size() > 0) {
			holder.groupLikes.setVisibility(View.VISIBLE);
			updatePostLikesAvatars(context, holder);

			holder.groupLikes.setOnClickListener(v -> {
				if (listener != null) {
					listener.onPostLikedByClick(RoutineFeedItem.this, position, feed);
				}
			});

			String likedByStringPrefix = context.getString(R.string.feed_liked_by) + " ";
			String likedByStringYou = context.getString(R.string.text_you);
			String likedByStringAnd = context.getString(R.string.text_and);
			String likedByStringOthers = context.getString(R.string.text_others);

			Spannable sb = null;
			// Span indices are measured on the assembled string: with a prefix "Liked by " (9
			// chars), "you" and "others", start=9, end=12, start2=17 after " and ", and end2=23.
			int start = likedByStringPrefix.length();
			int end = 0;
			if (feed.isLikedByUser) {
				end = start + likedByStringYou.length();
				String likedByString = likedByStringPrefix + likedByStringYou;
				// Only when the current user liked and there is at least one other like does the
				// text become "you and others", with both words styled.
				if (feed.postLikes.size() > 1) {
					likedByString = likedByString + " " + likedByStringAnd + " ";
					int start2 = likedByString.length();
					int end2 = start2 + likedByStringOthers.length();
					likedByString = likedByString + likedByStringOthers;
					sb = new SpannableString(likedByString);
					sb.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					sb.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else {
					sb = new SpannableString(likedByString);
					sb.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			} else {
				// When the current user has not liked, the text is always prefix plus "others",
				// even for a single like.
				end = start + likedByStringOthers.length();
				String likedByString = likedByStringPrefix + likedByStringOthers;
				sb = new SpannableString(likedByString);
				sb.setSpan(new TextAppearanceSpan(context, R.style.UI_Text_Heading3, Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			holder.tvLikedBy.setText(sb);
		} else {
			holder.groupLikes.setVisibility(View.INVISIBLE);
		}

		//-----------------------
		// Like
		//-----------------------
		toggleLikedState(context, holder.tvLike, feed.isLikedByUser);
		// The click handler calls updateFooter again, so the footer text, avatars and every footer
		// click handler are rebuilt from the changed model.
		View.OnClickListener onLikeClickListener = v -> {
			//update model
			feed.isLikedByUser = !feed.isLikedByUser;
			if (feed.isLikedByUser) { //was not liked
				//add temp like
				FeedLike feedLike = FeedLike.createTempPostLike(v.getContext(), feed._id);
				// If no temporary like can be created, only the flag flips and the like count
				// stays the same.
				if (feedLike != null) {
					if (feed.postLikes == null) {
						feed.postLikes = new ArrayList<>();
					}
					feed.postLikes.add(feedLike);
				}
			} else { //was liked
				//remove like
				int currentUserLikeIndex = -1;
				// Removes only the first like whose user is the logged-in user; if none matches,
				// the list is left unchanged.
				if (feed.postLikes != null && feed.postLikes.size() > 0) {
					for (int i = 0; i < feed.postLikes.size(); i++) {
						FeedLike feedLike = feed.postLikes.get(i);
						if (feedLike.user != null && feedLike.user.isCurrentLoginUser()) {
							currentUserLikeIndex = i;
							break;
						}
					}
				}
				if (currentUserLikeIndex != -1) {
					feed.postLikes.remove(currentUserLikeIndex);
				}
			}

			//update view
			updateFooter(context, holder, position);

			//broadcast event
			if (listener != null) {
				// The listener is notified after the local change, so it receives the feed already
				// in its toggled state.
				listener.onPostLikeClick(RoutineFeedItem.this, position, feed);
			}
		};
		//wire to button
		holder.tvLike.setOnClickListener(onLikeClickListener);

		//-----------------------
		// Comment
		//-----------------------
		View.OnClickListener onCommentClickListener = v -> {
			//broadcast event
			if (listener != null) {
				listener.onPostCommentClick(RoutineFeedItem.this, position, feed);
			}
		};
		holder.tvComment.setOnClickListener(onCommentClickListener);

		// The comment count is shown only when positive and is hidden without keeping its space
		// otherwise.
		if (feed.commentsCount > 0) {
			holder.tvComments.setVisibility(View.VISIBLE);
			holder.tvComments.setText(
					context.getString(R.string.feed_comments_count_pattern, feed.commentsCount)
			);
		} else {
			holder.tvComments.setVisibility(View.GONE);
		}

		// Outside the comment details screen the count text also opens comments and the divider is
		// hidden; inside that screen the divider is shown instead.
		if (!isShowingInCommentDetails) {
			//wire to button
			holder.tvComments.setOnClickListener(onCommentClickListener);
			holder.bottomDividerView.setVisibility(View.GONE);
		} else {
			holder.bottomDividerView.setVisibility(View.VISIBLE);
		}

		//-----------------------
		// Share
		//-----------------------
		holder.tvShare.setOnClickListener(v -> {
			//broadcast event
			if (listener != null) {
				listener.onPostShareClick(RoutineFeedItem.this, position, feed);
			}
		});
	}

	/**
	 * Switches the icon, label and text colour together so the three always match the liked state.
	 */
	private void toggleLikedState(Context context, TextView textView, boolean liked) {
		if (liked) {
			textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_active, 0, 0, 0);
			textView.setText(R.string.text_liked);
			textView.setTextColor(context.getResources().getColor(R.color.primary));
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
			textView.setText(R.string.text_like);
			textView.setTextColor(context.getResources().getColor(R.color.grayMedium2));
		}
	}

	/**
	 * Called only when postLikes is non-null and non-empty, because its size is read without a
	 * check.
	 */
	private void updatePostLikesAvatars(Context context, ViewHolder holder) {
		int likesCount = feed.postLikes.size();
		int avatarSize = (int) (context.getResources().getDimension(R.dimen.feed_avatar_small_size) / 2);
		ImageView ivAvatar = null;
		// Only three avatar slots exist; a slot index at or beyond the like count is hidden.
		for (int i = 0; i < 3; i++) {
			//get image view reference
			switch (i) {
				case 0:
					ivAvatar = holder.ivSmallAvatar1;
					break;
				case 1:
					ivAvatar = holder.ivSmallAvatar2;
					break;
				case 2:
					ivAvatar = holder.ivSmallAvatar3;
					break;
			}
			//update image view based on like data
			if (ivAvatar != null) {
				if (i < likesCount) {
					ivAvatar.setVisibility(View.VISIBLE);

					//NOTE: here we display likes in reversed order (ex. in a like array with 3 elements,
					// first like will be displayed in the 3rd position
					FeedLike feedLike = feed.postLikes.get(likesCount - i - 1);
					if (feedLike != null && feedLike.user != null) {
						// The avatar source is chosen in priority order: profilePhoto, then a
						// non-empty gravatar URL, then the placeholder, which is also used when
						// the like or its user is missing.
						if (feedLike.user.profilePhoto != null) {
							GlideApp
									.with(context)
									.load(GeneralHelpers.getSocialImageFromPhoto(feedLike.user.profilePhoto, feedLike.user.cognitoId, true))
									.placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
									.centerCropWithRoundedCorners(avatarSize)
									.into(ivAvatar);
						} else if (!TextUtils.isEmpty(feedLike.userGravatarUrl)) {
							GlideApp
									.with(context)
									.load(feedLike.userGravatarUrl)
									.defaultPlaceholderAndFallbackWithRadius(context, R.dimen.image_loader_size_small)
									.centerCropWithRoundedCorners(avatarSize)
									.into(ivAvatar);
						} else {
							ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
						}
					} else {
						ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
					}
				} else {
					ivAvatar.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_routine_feed;
	}

//region =========================================================================::ViewHolder

	static class ViewHolder extends FlexibleViewHolder {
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

		@BindView(R.id.item_routine_feed_header)
		View headerParent;
		@BindView(R.id.item_routine_feed_rvList)
		RecyclerView rvList;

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

		@BindView(R.id.bottomDividerView)
		View bottomDividerView;

		public ViewHolder(View view, FlexibleAdapter adapter) {
			super(view, adapter);
			// Fills every @BindView field from the given view, so the fields are usable only after
			// this constructor returns.
			ButterKnife.bind(this, view);
		}
	}

//endregion

//region =====================================================================::Listener

	public interface Listener extends PostListener {
		/**
		 * Called from RoutineFeedItem to forward event to the surface.
		 * @param userProduct
		 */
		void onPostProductItemClick(FeedUserProduct userProduct);
		/**
		 * Receives the row position read at click time and the position of the product within the
		 * nested list.
		 */
		void onRoutinePostWishlistClick(RoutineFeedItem feedItem, int feedPosition, Feed feed, FeedProductItem productItem, int productPosition, FeedUserProduct userProduct);
		void onHeaderClick(FeedUser feedUser);
		/**
		 * followingTo is the author's user _id, and pos is the row position captured at bind.
		 */
		void onRoutineFollowUser(String followingTo, int pos);
		/**
		 * userName is the author's name, and followingRequestId is the _id of the existing follow
		 * record or request.
		 */
		void onRoutineUnFollowUser(String userName, String followingRequestId, int pos);
	}

//endregion
}
