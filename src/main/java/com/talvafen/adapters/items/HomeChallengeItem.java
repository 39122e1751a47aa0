/*
 * Displays one Challenge as a home-screen card sized to a share of the screen width, with an
 * image, title, point count, points icon and an action button. bindViewHolder loads the image
 * behind a spinner and picks the points and button title from the challenge type and completion
 * state. It routes taps on the button and the card to the enclosing TroveChallengesAdapter's
 * action listener and disables both once the challenge is completed. Holders come from
 * createViewHolder, with their views bound by ButterKnife.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.adapters.TroveChallengesAdapter;
import com.talvafen.models.Challenge;
import com.talvafen.models.ChallengeAction;
import com.talvafen.models.ChallengeType;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class HomeChallengeItem extends AbstractFlexibleItem<HomeChallengeItem.ViewHolder> {

  /**
   * Card width as a percentage of the screen width, the same share the article card uses.
   */
  private static final int ITEM_WIDTH_PERCENTAGE = 41;
  private Challenge challenge;

  public HomeChallengeItem(Challenge challenge) {
    this.challenge = challenge;
  }

  public Challenge getChallenge() {
    return challenge;
  }

  /**
   * Two items are equal when their challenges are equal. A null challenge in this item makes the
   * call throw.
   */
  @Override public boolean equals(Object object) {
    if (object instanceof HomeChallengeItem) {
      return challenge.equals(((HomeChallengeItem)object).challenge);
    }
    return false;
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override public void bindViewHolder(final FlexibleAdapter adapter, final ViewHolder holder, final int position, List payloads) {
    Context context = holder.itemView.getContext();
    final int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    // Action, completion and type are read once here, and they drive the points value, button
    // title, icon and enabled state below.
    ChallengeAction action = challenge.getAction();
    boolean completed = challenge.isCompleted();
    ChallengeType type = challenge.getType();
    // Shown on each bind so a recycled holder shows the spinner until this image finishes, then
    // either callback hides it.
    holder.progressChallenge.setVisibility(View.VISIBLE);
    GlideApp.with(context)
            .load(challenge.getImageUrl())
            .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
            .centerCrop()
            .listener(new RequestListener<Drawable>() {

              // Returning false in both callbacks lets Glide still put the error drawable or the
              // loaded image into imageChallenge.
              @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressChallenge.setVisibility(View.GONE);
                return false;
              }

              @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressChallenge.setVisibility(View.GONE);
                return false;
              }

            })
            .into(holder.imageChallenge);
    int challengePoints;
    String titleButton;
    // A STREAK challenge shows the points for its next action and one fixed button title whatever
    // its completion state. Any other type shows its base points and a TroveUtils title chosen by
    // completion. For example, a completed non-streak challenge gets getBasePoints and
    // getChallengeCompletedActionTitle for its action.
    if (type == ChallengeType.STREAK) {
      challengePoints = challenge.getPointsForNextAction();
      titleButton = context.getString(R.string.challenges_item_streak_new_skin_analysis_title);
    } else {
      challengePoints = challenge.getBasePoints();
      if (completed) {
        titleButton = TroveUtils.getChallengeCompletedActionTitle(context, action);
      } else {
        titleButton = TroveUtils.getChallengeActionTitle(context, action);
      }
    }
    holder.textTitle.setText(challenge.getTitle());
    // The chosen point count is the format argument of challenges_item_points_format.
    holder.textPoints.setText(context.getString(R.string.challenges_item_points_format, challengePoints));
    // Button and card report the same current adapter position at tap time. The adapter must be a
    // TroveChallengesAdapter with a non-null action listener, or a tap throws.
    holder.buttonAction.setOnClickListener(view -> ((TroveChallengesAdapter)adapter).getActionListener().onAction(holder.getAdapterPosition()));
    holder.tappableCardView.setOnClickListener(view -> ((TroveChallengesAdapter)adapter).getActionListener().onAction(holder.getAdapterPosition()));

    // A completed challenge shows the redeem-success icon, and any other shows the earn-points
    // icon.
    @DrawableRes int drawablePointsRes = completed ? R.drawable.trove_points_redeem_success : R.drawable.how_to_earn_points_trove_point;
    holder.imagePoints.setImageDrawable(ContextCompat.getDrawable(context, drawablePointsRes));
    holder.buttonAction.setText(titleButton);
    // Disabled views ignore taps, so once the challenge is completed the listeners set above do
    // not fire. A later bind with an uncompleted challenge enables both views again.
    holder.buttonAction.setEnabled(!completed);
    holder.tappableCardView.setEnabled(!completed);

    // Resize item
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
    // Same truncated percentage width as the article card. For example, a 720-pixel-wide screen
    // gives 295.2, truncated to 295 pixels. The cast needs the item view to be inside a
    // RecyclerView.
    params.width = (int)((displayWidth * ITEM_WIDTH_PERCENTAGE) / 100.0);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_home_challenge;
  }

  /**
   * This is an inner, non-static class. Its package-visible fields are written by the binding
   * class during ButterKnife.bind in the constructor.
   */
  class ViewHolder extends FlexibleViewHolder {

    @BindView(R.id.card_view_tappable) CardView tappableCardView;
    @BindView(R.id.image_challenge) ImageView imageChallenge;
    @BindView(R.id.progress_challenge) ProgressBar progressChallenge;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_points) TextView textPoints;
    @BindView(R.id.image_points) ImageView imagePoints;
    @BindView(R.id.button_action) Button buttonAction;

    private ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

  }

}
