/*
 * A list row that either shows cards prompting for whichever log is missing, or a nested list
 * rating each lifestyle factor. bindViewHolder picks the mode from which of the two questionnaires
 * are set and from the showResultsOnly flag. In results mode it fills a private nested adapter
 * with one SkinFactorItem per lifestyle except NOTES. Each rating comes from answered
 * lifestyle-log questions whose title matches that factor's keyword string. The setters take
 * effect only on the next bind, and taps on the title, info icon and cards are passed to Listener.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.screens.insights.InsightsMySkinFragment;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.InsightHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SkinAnalysisScoreFactorsItem extends AbstractSectionableItem<SkinAnalysisScoreFactorsItem.ViewHolder, AbstractHeaderItem> {

    /**
     * May be null; taps are then ignored because every click lambda checks it.
     */
    private Listener listener;
    /**
     * When true, results are shown as soon as lifestyleLog is set, even with no skinLog.
     */
    private boolean showResultsOnly;

    private Questionnaire skinLog;
    private Questionnaire lifestyleLog;

    /**
     * One nested adapter per item, kept across binds and refilled every time results are shown.
     */
    private FlexibleAdapter<AbstractFlexibleItem> factorsAdapter = new FlexibleAdapter<>(null);

    public SkinAnalysisScoreFactorsItem(@Nullable AbstractHeaderItem headerItem) {
        super(headerItem);
    }

    //<editor-fold desc="Item functions">

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_analysis_score_factors;
    }

    @Override
    public SkinAnalysisScoreFactorsItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SkinAnalysisScoreFactorsItem.ViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Equality looks only at the two logs; listener and showResultsOnly are not compared, so
        // items with the same logs but different flags are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkinAnalysisScoreFactorsItem that = (SkinAnalysisScoreFactorsItem) o;
        return Objects.equals(skinLog, that.skinLog) &&
                Objects.equals(lifestyleLog, that.lifestyleLog);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               SkinAnalysisScoreFactorsItem.ViewHolder holder,
                               int position,
                               List<Object> payloads) {

        // The row's context is used later to resolve the factor keyword strings.
        Context context = holder.itemView.getContext();

        // Listeners are set on every bind because a recycled holder may still carry another item's
        // listeners.
        holder.morningCardView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkinAnalysisScoreFactorsMorningLogClick(SkinAnalysisScoreFactorsItem.this);
            }
        });
        holder.eveningCardView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkinAnalysisScoreFactorsEveningLogClick(SkinAnalysisScoreFactorsItem.this);
            }
        });

        // The title and the info icon share this one listener, so both open the same info
        // callback.
        View.OnClickListener infoClickListener = v -> {
            if (listener != null) {
                listener.onSkinAnalysisScoreFactorsInfoClick(SkinAnalysisScoreFactorsItem.this);
            }
        };

        // Title, info icon and list are reset here because a recycled holder may still be in
        // results mode, with a different title, the icon gone and the list visible.
        holder.tvTitle.setText(R.string.skin_analysis_score_factors_suggestion);
        holder.tvTitle.setOnClickListener(infoClickListener);

        holder.ivInfo.setOnClickListener(infoClickListener);
        holder.ivInfo.setVisibility(View.VISIBLE);
        holder.rvList.setVisibility(View.GONE);

        // Results-only mode needs just the lifestyle log. For example, with showResultsOnly true,
        // lifestyleLog set and skinLog null, this branch runs instead of the branch that shows the
        // morning card.
        if (showResultsOnly && lifestyleLog != null) {
            showSkinFactorsResults(holder, context);
        } else if (skinLog == null && lifestyleLog == null) {
            // With neither log, both cards show their bottom image and hide their centre image.
            holder.morningCardView.setVisibility(View.VISIBLE);
            holder.eveningCardView.setVisibility(View.VISIBLE);
            holder.ivMorningCenterImage.setVisibility(View.GONE);
            holder.ivEveningCenterImage.setVisibility(View.GONE);
            holder.ivMorningBottomImage.setVisibility(View.VISIBLE);
            holder.ivEveningBottomImage.setVisibility(View.VISIBLE);
        }

        //has skin log, no lifestyle log -> morning card hidden, evening card shown
        else if (skinLog != null && lifestyleLog == null) {
            // Only the evening images are set here; the morning images keep their old visibility,
            // but their card is hidden.
            holder.morningCardView.setVisibility(View.GONE);
            holder.eveningCardView.setVisibility(View.VISIBLE);

            holder.ivEveningCenterImage.setVisibility(View.VISIBLE);
            holder.ivEveningBottomImage.setVisibility(View.GONE);
        }

        //no skin log, has lifestyle log -> morning card shown, evening card hidden
        else if (skinLog == null && lifestyleLog != null) {
            holder.morningCardView.setVisibility(View.VISIBLE);
            holder.eveningCardView.setVisibility(View.GONE);

            holder.ivMorningCenterImage.setVisibility(View.VISIBLE);
            holder.ivMorningBottomImage.setVisibility(View.GONE);
        }

        //contains both skin and lifestyle quest -> just show results
        else {
            // Reached when both logs are set, or when only lifestyleLog is set with
            // showResultsOnly false but skinLog also set.
            showSkinFactorsResults(holder, context);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Private helpers">

    private void showSkinFactorsResults(ViewHolder holder, Context context) {
        holder.morningCardView.setVisibility(View.GONE);
        holder.eveningCardView.setVisibility(View.GONE);
        holder.tvTitle.setText(R.string.skin_analysis_score_factors_title);

        holder.ivInfo.setVisibility(View.GONE);
        holder.rvList.setVisibility(View.VISIBLE);
        // The same adapter instance is attached again on each bind; updateSkinFactors then
        // replaces its rows.
        holder.rvList.setAdapter(factorsAdapter);

        updateSkinFactors(context);
    }

    private void updateSkinFactors(Context context) {
        // Cleared first so that repeated binds do not stack duplicate rows.
        factorsAdapter.clear();

        List<AbstractFlexibleItem> flexItems = new ArrayList<>();

        // Rows follow the enum's declaration order, with NOTES left out.
        for (InsightsMySkinFragment.InsightLifestyle lifestyle : InsightsMySkinFragment.InsightLifestyle.values()) {
            if (lifestyle == InsightsMySkinFragment.InsightLifestyle.NOTES) {
                continue;
            }
            InsightsMySkinFragment.InsightHealthFactorPoint point = extractInsightDataFromLog(context, lifestyle);

            SkinFactorItem item = new SkinFactorItem(null);
            item.setLifestyle(lifestyle);
            item.setPoint(point);
            flexItems.add(item);
        }

        // Inserted at position 0 into the cleared adapter, so the list holds exactly these rows.
        factorsAdapter.addItems(0, flexItems);
        factorsAdapter.notifyDataSetChanged();
    }

    private InsightsMySkinFragment.InsightHealthFactorPoint extractInsightDataFromLog(Context context, InsightsMySkinFragment.InsightLifestyle lifestyle) {
        // Returned unchanged when there is no lifestyle log, no answered question matches, or the
        // lifestyle is not handled by the switch below.
        InsightsMySkinFragment.InsightHealthFactorPoint ret = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;

        //exercise factor spans several questions -> collect all of them to calculate
        List<Question> exerciseQuestions = new ArrayList<>();

        // A null or empty lifestyle log, or one without groups, skips the scan and yields the
        // default.
        if (lifestyleLog != null && lifestyleLog.questionsGroups != null &&
            lifestyleLog.questionsGroups.size() > 0) {

            for (QuestionsGroup questionsGroup : lifestyleLog.questionsGroups) {
                if (questionsGroup.questions == null || questionsGroup.questions.size() == 0) {
                    continue;
                }

                for (Question question : questionsGroup.questions) {

                    //not answered -> skip this question
                    if (question.selectedAnswer == null) {
                        // Only this question is skipped. Later questions in the same group are
                        // still checked.
                        continue;
                    }

                    // A keyword id of 0 means the factor has no keyword, so no question can match
                    // it and each question is skipped.
                    int factorKeyword = lifestyle.getKeywordResId();
                    if (factorKeyword == 0) {
                        continue;
                    }

                    //check if factors valid
                    String keyword = context.getString(factorKeyword);
                    // Questions whose title does not match the factor keyword, as decided by
                    // GeneralHelpers.partiallyMatchText, play no part in this factor.
                    if (!GeneralHelpers.partiallyMatchText(question.title, keyword)) {
                        continue;
                    }

                    // Exercise questions are only collected here; they are rated together after
                    // the loops.
                    if (lifestyle == InsightsMySkinFragment.InsightLifestyle.EXERCISE_ACTIVITY) {
                        exerciseQuestions.add(question);
                        continue;
                    }

                    // Each matching answered question overwrites ret, so the last match across all
                    // groups wins. For example, if two groups each hold a matching water question,
                    // the second one's point is returned. Lifestyles not listed here keep the
                    // default.
                    switch (lifestyle) {
                        case FOOD:
                            ret = InsightHelper.getFoodPoint(context, question);
                            break;

                        case WATER_INTAKE:
                            // Only the first element of the returned pair, the point, is used.
                            ret = InsightHelper.getWaterIntakePoint(question).first;
                            break;

                        case STRESS:
                            ret = InsightHelper.getStressLevelPoint(question).first;
                            break;
                    }
                }
            }
        }

        //exercise point is calculated from all collected exercise questions
        if (exerciseQuestions.size() > 0) {
            // Runs only for EXERCISE_ACTIVITY, since only that lifestyle adds to the list, and it
            // rates all matching exercise answers at once.
            ret = InsightHelper.getExercisePoint(exerciseQuestions).first;
        }
        return ret;
    }

    //</editor-fold>

    //<editor-fold desc="Getters & Setters">

    public void setShowResultsOnly(boolean showResultsOnly) {
        // Takes effect only when the row is bound again.
        this.showResultsOnly = showResultsOnly;
    }

    public void setSkinLog(Questionnaire skinLog) {
        this.skinLog = skinLog;
    }

    public void setLifestyleLog(Questionnaire lifestyleLog) {
        this.lifestyleLog = lifestyleLog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_skin_analysis_score_factors_tvTitle) TextView tvTitle;
        @BindView(R.id.item_skin_analysis_score_factors_ivInfo) ImageView ivInfo;
        @BindView(R.id.item_skin_analysis_score_factors_morningCardView) CardView morningCardView;
        @BindView(R.id.item_skin_analysis_score_factors_eveningCardView) CardView eveningCardView;
        @BindView(R.id.item_skin_analysis_score_factors_ivMorningCenterImage) ImageView ivMorningCenterImage;
        @BindView(R.id.item_skin_analysis_score_factors_ivMorningBottomImage) ImageView ivMorningBottomImage;
        @BindView(R.id.item_skin_analysis_score_factors_ivEveningCenterImage) ImageView ivEveningCenterImage;
        @BindView(R.id.item_skin_analysis_score_factors_ivEveningBottomImage) ImageView ivEveningBottomImage;
        @BindView(R.id.item_skin_analysis_score_factors_rvList) RecyclerView rvList;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binds after the super constructor has stored the view, so every field is set before
            // bindViewHolder runs.
            ButterKnife.bind(this, view);
        }

    }

    //</editor-fold>

    //<editor-fold desc="Listener">

    public interface Listener {
        /**
         * Each callback receives the item itself, so the receiver can read or update that item's
         * logs.
         */
        void onSkinAnalysisScoreFactorsInfoClick(SkinAnalysisScoreFactorsItem item);
        void onSkinAnalysisScoreFactorsMorningLogClick(SkinAnalysisScoreFactorsItem item);
        void onSkinAnalysisScoreFactorsEveningLogClick(SkinAnalysisScoreFactorsItem item);
    }

    //</editor-fold>


}
