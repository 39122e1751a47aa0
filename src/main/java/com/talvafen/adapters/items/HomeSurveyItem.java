/*
 * Shows one Survey as a card in a FlexibleAdapter list. createViewHolder builds a ViewHolder whose
 * view fields ButterKnife fills, and bindViewHolder fills those views from the survey each time
 * the card is shown. Binding starts an asynchronous image load, picks the reward text and icon
 * from the survey's reward type, sends take-survey clicks to the adapter's action listener, and
 * sizes the card as a share of the screen width.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.talvafen.models.Survey;
import com.talvafen.models.SurveyRewardType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class HomeSurveyItem extends AbstractFlexibleItem<HomeSurveyItem.ViewHolder> {

    /**
     * Share of the display width given to each card, in percent; at 41, about two and a half cards
     * fit across the screen.
     */
    private static final int ITEM_WIDTH_PERCENTAGE = 41;

    private Survey survey;

    public HomeSurveyItem(Survey survey) {
        this.survey = survey;
    }

    public Survey getSurvey() {
        return survey;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_survey;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof HomeSurveyItem) {
            HomeSurveyItem item = (HomeSurveyItem) object;
            // Equality rests only on Survey.equals, so items built from equal surveys count as the
            // same item; a null survey makes this throw NullPointerException.
            return this.survey.equals(item.survey);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, final ViewHolder holder, int position, List payloads) {
        Context ctx = holder.itemView.getContext();
        int windowWidth = ctx.getResources().getDisplayMetrics().widthPixels;

        // Load image
        holder.pbImageLoader.setVisibility(View.VISIBLE);
        // The progress bar made visible just above stays until one of the listener callbacks hides
        // it. On failure Glide shows the no-image placeholder, and centerCrop fills ivImage.
        GlideApp.with(ctx)
                .load(survey.getImageUrl())
                .error(ContextCompat.getDrawable(ctx, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.pbImageLoader.setVisibility(View.GONE);
                        // Both callbacks return false so Glide still sets the loaded image or the
                        // error drawable on ivImage itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.pbImageLoader.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.ivImage);

        // Set title
        holder.tvTitle.setText(survey.getTitle());

        // Set reward
        SurveyRewardType rewardType = SurveyRewardType.ofName(survey.getRewardType());
        // Set reward visibilities
        holder.tvReward.setVisibility(View.VISIBLE);
        holder.ivReward.setVisibility(View.VISIBLE);
        // Both reward views are made visible before the switch because a recycled holder may last
        // have shown a FREE survey, which hides them. Without this reset, a POINTS or PRODUCT card
        // could show no reward. INVISIBLE rather than GONE keeps their space, so FREE cards keep
        // the same height.
        switch (rewardType) {
            case POINTS:
                // Set reward text
                holder.tvReward.setText(ctx.getString(R.string.challenges_item_points_format, survey.getRewardPoints()));
                // Set reward icon
                holder.ivReward.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.how_to_earn_points_trove_point));
                break;
            case PRODUCT:
                // Set reward text
                holder.tvReward.setText(ctx.getString(R.string.challenges_item_get_free_product));
                // Set reward icon
                holder.ivReward.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.challenge_reward_product));
                break;
            case FREE:
                // Set reward visibilities
                holder.tvReward.setVisibility(View.INVISIBLE);
                holder.ivReward.setVisibility(View.INVISIBLE);
                break;
        }

        // Set survey button text
        holder.btnTakeSurvey.setText(R.string.challenges_item_take_survey);
        // Reports the holder's current position through the adapter's action listener. The adapter must be a
        // TroveChallengesAdapter or this cast throws ClassCastException.
        holder.btnTakeSurvey.setOnClickListener(view -> {
            int currentPosition = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION (-1) when the holder no longer maps to an
            // adapter item, for example while it is being removed, so the click is dropped instead
            // of passing -1 on.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            ((TroveChallengesAdapter) adapter).getActionListener().onAction(currentPosition);
        });

        // Set item view width
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Dividing by 100.0 keeps the fraction until the cast. On a 1080 px wide screen, 1080 * 41
        // / 100.0 = 442.8, which is truncated to 442 px.
        layoutParams.width = (int) (windowWidth * ITEM_WIDTH_PERCENTAGE / 100.0) ;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.pb_image_loader)
        ProgressBar pbImageLoader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_reward)
        ImageView ivReward;
        @BindView(R.id.tv_reward)
        TextView tvReward;
        @BindView(R.id.btn_take_survey)
        Button btnTakeSurvey;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills the annotated view fields by id, so they are set before bindViewHolder reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
