/*
 * Shows one Survey as a card in a flexible adapter. Binding loads the survey image with a spinner,
 * sets the title and frequency, and chooses the reward line from the survey's reward type. The
 * take-survey button forwards the bound position to the owning TroveChallengesAdapter's action
 * listener. Equality follows the wrapped Survey, so the adapter matches rows by survey.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.talvafen.models.Survey;
import com.talvafen.models.SurveyRewardType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ChallengeSurveyItem extends AbstractFlexibleItem<ChallengeSurveyItem.ViewHolder> {

    private Survey survey;

    public ChallengeSurveyItem(Survey survey) {
        this.survey = survey;
    }

    public Survey getSurvey() {
        return survey;
    }

    /**
     * Items match when their surveys are equal. A null survey makes this throw.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof ChallengeSurveyItem) {
            ChallengeSurveyItem inItem = (ChallengeSurveyItem) inObject;
            return survey.equals(inItem.survey);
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

        // The spinner is shown first, and both callbacks below hide it whether the image loads or
        // fails.
        holder.pbImageLoader.setVisibility(View.VISIBLE);
        GlideApp.with(context)
                .load(survey.getImageUrl())
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.pbImageLoader.setVisibility(View.GONE);
                        // Returning false leaves Glide to show the error drawable in the image
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.pbImageLoader.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.ivImage);

        holder.tvTitle.setText(survey.getTitle());

        // Reads the reward type from its name string; the result decides which reward text and
        // icon the card shows.
        SurveyRewardType rewardType = SurveyRewardType.ofName(survey.getRewardType());

        // Both reward views are made visible again on each bind because a recycled holder may
        // carry the INVISIBLE state from an earlier FREE survey.
        holder.tvReward.setVisibility(View.VISIBLE);
        holder.ivReward.setVisibility(View.VISIBLE);

        switch (rewardType) {
            case POINTS:
                // Shows the points amount from the format string next to the points icon.
                holder.tvReward.setText(context.getString(R.string.challenges_item_points_format, survey.getRewardPoints()));
                holder.ivReward.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.how_to_earn_points_trove_point));
                break;
            case PRODUCT:
                holder.tvReward.setText(context.getString(R.string.challenges_item_get_free_product));
                holder.ivReward.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.challenge_reward_product));
                break;
            case FREE:
                // INVISIBLE rather than GONE keeps the reward row's space, so free surveys line up
                // with the other cards.
                holder.tvReward.setVisibility(View.INVISIBLE);
                holder.ivReward.setVisibility(View.INVISIBLE);
                break;
        }

        holder.tvFrequency.setText(survey.getFrequency());
        // The button label is set on every bind, so it does not depend on the layout's default
        // text.
        holder.btnTakeSurvey.setText(R.string.challenges_item_take_survey);
        // Taps report the position captured at bind time. The adapter must be a
        // TroveChallengesAdapter or the cast throws.
        holder.btnTakeSurvey.setOnClickListener(v -> ((TroveChallengesAdapter)adapter).getActionListener().onAction(position));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_challenge_survey;
    }

    /**
     * The ViewHolder used by this item.
     */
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
        @BindView(R.id.tv_frequency)
        TextView tvFrequency;
        @BindView(R.id.btn_take_survey)
        Button btnTakeSurvey;

        /**
         * ButterKnife.bind fills the annotated fields before bindViewHolder reads them.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
