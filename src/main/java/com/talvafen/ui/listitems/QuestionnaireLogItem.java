/*
 * Shows one saved daily questionnaire as a row in a sectioned FlexibleAdapter list. The adapter
 * calls createViewHolder to bind the row's views, then bindViewHolder to fill them from the held
 * Questionnaire. bindViewHolder picks the background, title and questions group from the category
 * and sets the time. It then passes the group's first question to updateFirstQuestion and its
 * second to updateOtherQuestion, and hides any row it has no data for. Saved choice numbers are
 * resolved through choiceWithId, and slider values through getStepLabel.
 */
package com.talvafen.ui.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.math.MathUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.enums.QuestionType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.data.models.questionaires.domain.SelectedAnswer;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireLogItem extends AbstractSectionableItem<QuestionnaireLogItem.ViewHolder, AbstractHeaderItem> implements ILogItem {
    /**
     * The only data source for the row; equals, hashCode, every bind and getCreationTime
     * dereference it, so it is expected to be non-null.
     */
    private Questionnaire questionnaire;

    public QuestionnaireLogItem(AbstractHeaderItem header, Questionnaire questionnaire) {
        super(header);
        this.questionnaire = questionnaire;
    }

    @Override
    public boolean equals(Object o) {
        // Two rows are equal when their questionnaires are equal, so adapter operations that
        // compare items by equals match rows by questionnaire, not by instance.
        if (o instanceof QuestionnaireLogItem) {
            QuestionnaireLogItem inItem = (QuestionnaireLogItem) o;
            return this.questionnaire.equals(inItem.questionnaire);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, which is delegated to Questionnaire.
        return questionnaire.hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Both are assigned in either branch below, so no default is needed.
        int bgResId;
        int titleResId;
        QuestionsGroup questionsGroup = null;
        // SKINLOG entries read questions group 0. Every other category reads group 1. If the list
        // is missing or too short for that index, questionsGroup stays null and both question
        // rows are hidden.
        if (questionnaire.category == QuestionnaireCategory.SKINLOG) {
            bgResId = R.drawable.ic_skinlog_bg;
            titleResId = R.string.daily_morning_log;
            if (questionnaire.questionsGroups != null && questionnaire.questionsGroups.size() > 0) {
                questionsGroup = questionnaire.questionsGroups.get(0);
            }
        } else {
            bgResId = R.drawable.ic_lifestylelog_bg;
            titleResId = R.string.daily_evening_log;
            if (questionnaire.questionsGroups != null && questionnaire.questionsGroups.size() > 1) {
                questionsGroup = questionnaire.questionsGroups.get(1);
            }
        }

        holder.imageBackgroundView.setBackgroundResource(bgResId);
        holder.tvTitle.setText(titleResId);
        // The same answer date string is returned unchanged by getCreationTime.
        holder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(questionnaire.userQuestionnaireAnswersValueDate));

        // Only the first two questions of the group are shown: question 1 goes to the row that can
        // show an icon, question 2 to a text-only row. Visibility is set on every path because the
        // RecyclerView reuses holders, and a reused holder may still show the previous row's
        // questions.
        if (questionsGroup != null && questionsGroup.questions != null && questionsGroup.questions.size() > 0) {
            Question question1 = questionsGroup.questions.get(0);
            updateFirstQuestion(holder, question1);
            if (questionsGroup.questions.size() > 1) {
                Question question2 = questionsGroup.questions.get(1);
                updateOtherQuestion(holder.groupQuestion2, holder.tvQuestion2, holder.tvAnswer2, question2);
            } else {
                holder.groupQuestion2.setVisibility(View.GONE);
            }
        } else {
            holder.groupQuestion1.setVisibility(View.GONE);
            holder.groupQuestion2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows question 1 only when it is SINGLE_CHOICE and its saved answer has a choice id or an
     * "other" text. Any other type, or no answer, hides the row.
     */
    private void updateFirstQuestion(ViewHolder holder, Question question1) {
        if (question1.type == QuestionType.SINGLE_CHOICE
                && question1.selectedAnswer != null
                && (question1.selectedAnswer.choice != null || question1.selectedAnswer.other != null)) {
            holder.groupQuestion1.setVisibility(View.VISIBLE);
            holder.tvQuestion1.setText(question1.title);
            // Both icon views are hidden first, so only the branch that finds an emoticon or an
            // image URL shows one. A choice with no image keeps both hidden.
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvIcon.setVisibility(View.GONE);
            if (question1.selectedAnswer.choice != null) {
                // The saved number is the choice's id, as the question rows save it
                Choice selectedChoice = choiceWithId(question1, question1.selectedAnswer.choice);

                holder.tvAnswer1.setText(selectedChoice.text);

                if (selectedChoice.image != null) {
                    // An emoticon takes priority over an image URL: when both are set, only the
                    // text icon is shown.
                    if (!TextUtils.isEmpty(selectedChoice.image.emoticon)) {
                        holder.ivIcon.setVisibility(View.GONE);
                        holder.tvIcon.setVisibility(View.VISIBLE);
                        holder.tvIcon.setText(selectedChoice.image.emoticon);
                    } else if (!TextUtils.isEmpty(selectedChoice.image.url)) {
                        holder.ivIcon.setVisibility(View.VISIBLE);
                        holder.tvIcon.setVisibility(View.GONE);

                        // The URL is loaded through the app's GlideApp, and the request is tied to
                        // ivIcon.
                        GlideApp.with(holder.ivIcon)
                                .load(selectedChoice.image.url)
                                .defaultPlaceholderAndFallback(holder.ivIcon.getContext())
                                .into(holder.ivIcon);
                    } else {
                        holder.ivIcon.setVisibility(View.GONE);
                        holder.tvIcon.setVisibility(View.GONE);
                    }
                }

            } else if (question1.selectedAnswer.other != null) {
                // An "other" answer sets only the text. The icon views stay hidden.
                holder.tvAnswer1.setText(question1.selectedAnswer.other);
            }
        } else {
            holder.groupQuestion1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills any question row from its group, title and answer views. With a saved answer the row
     * is shown and the answer text depends on the question type; without one the row is hidden.
     */
    private void updateOtherQuestion(Group groupQuestionX, TextView tvQuestionX, TextView tvAnswerX, Question questionX) {
        if (questionX.selectedAnswer != null) {
            groupQuestionX.setVisibility(View.VISIBLE);
            tvQuestionX.setText(questionX.title);
            // Stays null for unlisted types, and when both the choice data and "other" are absent;
            // TextView.setText(null) then shows empty text.
            String answer = null;
            SelectedAnswer selectedAnswer = questionX.selectedAnswer;

            switch (questionX.type) {
                case SLIDER:
                    // The saved value is truncated to an int progress on a 0 to 100 scale and
                    // mapped to a step label. With 5 steps, value 50 gives floor(0.05 * 50) = 2,
                    // so stepLabels index 2 is shown.
                    answer = getStepLabel(questionX, selectedAnswer.value.intValue());
                    break;

                case MULTIPLE_CHOICE:
                    // A saved list of choice ids takes priority over "other"; "other" is used only
                    // when choices is null.
                    if (selectedAnswer.choices != null) {
                        List<String> answers = new ArrayList<>();
                        for (int choiceId : selectedAnswer.choices) {
                            // Stored choice numbers are choice ids, joined in saved order to "A, C".
                            String text = choiceWithId(questionX, choiceId).text;
                            answers.add(text);
                        }
                        answer = TextUtils.join(", ", answers);
                    } else if (selectedAnswer.other != null) {
                        answer = selectedAnswer.other;
                    }
                    break;

                case COUNTER:
                    // Value and unit label are joined with a space, for example 3 and "cups" give
                    // "3 cups". String.format uses the default locale for the number.
                    answer = String.format("%d %s", selectedAnswer.value.intValue(), questionX.label);
                    break;

                case SINGLE_CHOICE:
                    // As in question 1, a saved choice id takes priority over the "other" text.
                    if (selectedAnswer.choice != null) {
                        answer = choiceWithId(questionX, selectedAnswer.choice).text;
                    } else if (selectedAnswer.other != null) {
                        answer = selectedAnswer.other;
                    }
                    break;

                case SINGLE_TEXT_BOX:
                    // Free-text answers are shown exactly as saved.
                    answer = selectedAnswer.text;
                    break;

                default:
                    break;
            }

            tvAnswerX.setText(answer);
        } else {
            groupQuestionX.setVisibility(View.GONE);
        }
    }

    /**
     * The question's choice with the saved id, or null when none has it.
     */
    private Choice choiceWithId(Question question, int id) {
        // Scans the choices in list order, so if two choices share an id the first one wins.
        for (Choice choice : question.answers.choices) {
            if (choice.id == id) {
                return choice;
            }
        }
        return null;
    }

    /**
     * Scales a 0 to 100 progress to a step number by flooring. With totalSteps 4, progress 60
     * gives floor(0.04 * 60) = floor(2.4) = 2.
     */
    private int getStepByProgress(Question question, int animatedProgress) {
        return (int) Math.floor((question.totalSteps / 100f) * animatedProgress);
    }

    private String getStepLabel(Question question, int animatedProgress) {
        int activeStep = getStepByProgress(question, animatedProgress);
        // Keeps the index within 0 to totalSteps - 1, because progress 100 reaches totalSteps
        // itself. With 5 steps it gives step 5, which is clamped to index 4. stepLabels therefore
        // needs at least totalSteps entries.
        int index = MathUtils.clamp(activeStep, 0, question.totalSteps - 1);
        String stepLabel = question.stepLabels.get(index);

        return stepLabel;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_questionnaire_log;
    }

    @Override
    public String getCreationTime() {
        // Returns the raw stored string; the row's time text is derived from this same value.
        return questionnaire.userQuestionnaireAnswersValueDate;
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_questionnaire_log_groupQuestion1)
        Group groupQuestion1;

        @BindView(R.id.item_questionnaire_log_groupQuestion2)
        Group groupQuestion2;

        @BindView(R.id.item_questionnaire_log_imageBackgroundView)
        View imageBackgroundView;

        @BindView(R.id.item_questionnaire_log_ivIcon)
        ImageView ivIcon;

        @BindView(R.id.item_questionnaire_log_tvAnswer1)
        TextView tvAnswer1;

        @BindView(R.id.item_questionnaire_log_tvAnswer2)
        TextView tvAnswer2;

        @BindView(R.id.item_questionnaire_log_tvDetail)
        TextView tvDetail;

        @BindView(R.id.item_questionnaire_log_tvIcon)
        TextView tvIcon;

        @BindView(R.id.item_questionnaire_log_tvQuestion1)
        TextView tvQuestion1;

        @BindView(R.id.item_questionnaire_log_tvQuestion2)
        TextView tvQuestion2;

        @BindView(R.id.item_questionnaire_log_tvTime)
        TextView tvTime;

        @BindView(R.id.item_questionnaire_log_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
