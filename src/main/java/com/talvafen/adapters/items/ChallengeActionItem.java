/*
 * Shows one Challenge as a card row in a flexible adapter. createViewHolder wraps the inflated
 * layout, and ButterKnife fills the holder's view fields. bindViewHolder then loads the image,
 * fills the texts and switches the row between its open and completed looks. Taps on the card or
 * button are forwarded, as the bound position, to the action listener of the owning
 * TroveChallengesAdapter.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ChallengeActionItem extends AbstractFlexibleItem<ChallengeActionItem.ViewHolder> {

    /**
     * The only state of the item; equals and every bind read from it.
     */
    private Challenge challenge;

    public ChallengeActionItem(Challenge challenge) {
        this.challenge = challenge;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    /**
     * Two items are equal when their challenges are equal, which lets the adapter match rows
     * across list updates. A null challenge makes this throw.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof ChallengeActionItem) {
            ChallengeActionItem inItem = (ChallengeActionItem) inObject;
            return challenge.equals(inItem.challenge);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        final Context context = holder.itemView.getContext();
        final ChallengeAction action = challenge.getAction();
        final boolean completed = challenge.isCompleted();

        // The spinner is shown before the request starts. Both listener callbacks hide it, so it
        // disappears on success and on failure alike.
        holder.progressChallenge.setVisibility(View.VISIBLE);
        GlideApp.with(context)
                .load(challenge.getImageUrl())
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressChallenge.setVisibility(View.GONE);
                        // Returning false lets Glide still put the error drawable into the image
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressChallenge.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageChallenge);
        holder.textTitle.setText(challenge.getTitle());
        holder.textPoints.setText(context.getString(R.string.challenges_item_points_format, challenge.getBasePoints()));
        holder.textFrequency.setText(challenge.getFrequency());
        // The card and the button share the same handler, which passes the position captured at
        // bind time. The adapter must be a TroveChallengesAdapter or the cast throws on tap.
        holder.buttonAction.setOnClickListener(view -> ((TroveChallengesAdapter)adapter).getActionListener().onAction(position));
        holder.tappableCardView.setOnClickListener(view -> ((TroveChallengesAdapter)adapter).getActionListener().onAction(position));

        final String description = TroveUtils.getChallengeCompletedDescription(context, action);

        holder.textCompletedDescription.setText(description);
        // The description appears only for a completed challenge that has non-empty text;
        // otherwise it is GONE and takes no space.
        holder.textCompletedDescription.setVisibility(completed && !TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
        int pointsImageResId = completed ? R.drawable.trove_points_redeem_success : R.drawable.how_to_earn_points_trove_point;
        holder.imagePoints.setImageDrawable(ContextCompat.getDrawable(context, pointsImageResId));

        // A completed challenge shows the completed title and a disabled button. An open one shows
        // the action title and an enabled button.
        final String buttonText = completed ? TroveUtils.getChallengeCompletedActionTitle(context, action) : TroveUtils.getChallengeActionTitle(context, action);
        holder.buttonAction.setText(buttonText);
        holder.buttonAction.setEnabled(!completed);

        // Disabling the card as well means a completed challenge cannot reach the action listener
        // through either view, because disabled views do not deliver clicks.
        holder.tappableCardView.setEnabled(!completed);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_challenge_action;
    }

    /**
     * The ViewHolder used by this item.
     */
    class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.card_view_tappable)
        CardView tappableCardView;
        @BindView(R.id.image_challenge)
        ImageView imageChallenge;
        @BindView(R.id.progress_challenge)
        ProgressBar progressChallenge;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_points)
        TextView textPoints;
        @BindView(R.id.image_points)
        ImageView imagePoints;
        @BindView(R.id.text_frequency)
        TextView textFrequency;
        @BindView(R.id.text_completed_description)
        TextView textCompletedDescription;
        @BindView(R.id.button_action)
        Button buttonAction;

        /**
         * ButterKnife.bind fills the annotated fields here, before any bindViewHolder call reads
         * them.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
