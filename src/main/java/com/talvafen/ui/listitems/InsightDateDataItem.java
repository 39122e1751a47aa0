/*
 * Renders one row of an insights grid as a FlexibleAdapter sectionable item: each bind clears the
 * row's container, inflates one dot view per value of the enum that matches the item's group type
 * (skin health, products used or lifestyle), fills it, and then sets the container width. The dots
 * draw on data the caller stores through the setters before binding: skin-log and lifestyle-log
 * questionnaires, routine logs and a skin analysis report. Questions and routine steps are matched
 * to each dot by a partial match of their title or name against a localized keyword. When lock
 * mode is on and the bound position is past the free limit, every dot shows a lock that opens the
 * subscription screen instead of data. The container kept from the last bind is what
 * getFirstDotViewAfterAllDotsLaidOut later counts.
 */
package com.talvafen.ui.listitems;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.insights.InsightsMySkinFragment;
import com.talvafen.utils.DrawableUtils;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.InsightHelper;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields are plain holders filled by the constructor and the setters and read on every bind. Views
 * are only touched in bindViewHolder, so a change of data shows only after the adapter rebinds
 * this row.
 */
public class InsightDateDataItem extends AbstractSectionableItem<InsightDateDataItem.ViewHolder, AbstractHeaderItem> {

    /**
     * The lock test is position > 2, so positions 0, 1 and 2 show their data and position 3 onward
     * show lock dots whenever showLockViewState is true.
     */
    public static final int FREE_TIER_DAYS_LIMIT = 2;

    /**
     * Row index given at construction and the only value compared by equals. Inside bindViewHolder
     * a parameter of the same name hides this field.
     */
    private int position;
    /**
     * Width written into the container's layout params at the end of each bind, after a cast to
     * int that drops the fraction (120.7 becomes 120).
     */
    private float width;
    /**
     * Root view of the holder from the most recent bind, cast to ViewGroup. It is null until the
     * first bind, which is why getFirstDotViewAfterAllDotsLaidOut checks it before counting
     * children.
     */
    private ViewGroup containerView;
    /**
     * Chooses which enum supplies the dots, and so which branch of the switch in bindViewHolder
     * runs and which count getFirstDotViewAfterAllDotsLaidOut expects.
     */
    private InsightsMySkinFragment.InsightGroupType groupType;
    private int cupsPerDay;
    /**
     * Optional. When set with a positive score, the CRITERIA_5 skin-health dot shows that score
     * and links to the report.
     */
    private SkinAnalysisReport shaReport;
    /**
     * Answered skin-log questionnaire. It is scanned only for dots whose questionnaire category is
     * SKINLOG, and it may be null, in which case those dots keep their layout defaults.
     */
    private Questionnaire skinLogQuestionnaire;
    /**
     * Answered lifestyle-log questionnaire, scanned for every dot whose category is not SKINLOG.
     * It may be null, with the same fallback as the skin-log one.
     */
    private Questionnaire lifestyleLogQuestionnaire;
    /**
     * Logs whose completed steps feed the products-used counts; the products dialog takes its date
     * from the first entry.
     */
    private List<UserRoutineLog> routineLogs;
    /**
     * Starts true, so rows past the free limit are locked unless a caller turns this off before
     * binding.
     */
    private boolean showLockViewState = true;

    /**
     * Stores the header, row position, group type and width. The dot data arrives separately
     * through the setters, and they must be called before the bind that should show it.
     */
    public InsightDateDataItem(AbstractHeaderItem header,
            int position,
            InsightsMySkinFragment.InsightGroupType groupType,
            float width) {
        super(header);
        this.position = position;
        this.groupType = groupType;
        this.width = width;

        User user = PrefHelpers.getCurrentUserInfo();
        if (user != null && user.gender != null) {
            cupsPerDay = user.gender.getWaterIntakeCupsPerDay();
        } else {
            cupsPerDay = Gender.FEMALE.getWaterIntakeCupsPerDay();
        }
    }

    /**
     * Two items are equal when both are of this class and share the same position field. Header,
     * group type and stored data are not compared, so two groups' items at the same position count
     * as equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof InsightDateDataItem && this.position == ((InsightDateDataItem) o).position;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_insight_date;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
            InsightDateDataItem.ViewHolder holder,
            int position,
            List<Object> payloads) {
        // Kept in the field so getFirstDotViewAfterAllDotsLaidOut can count the dots after this
        // bind.
        containerView = (ViewGroup) holder.itemView;

        // Gender is only used in the lifestyle branch, to leave out the on-period dot. A missing
        // user or gender falls back to female, which keeps that dot.
        User user = PrefHelpers.getCurrentUserInfo();
        Gender gender = Gender.FEMALE;
        if (user != null && user.gender != null) {
            gender = user.gender;
        }
        View view;

        Context context = holder.itemView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Without this clear, every rebind of a recycled holder would append another full set of
        // dots after the old ones.
        containerView.removeAllViews();

        switch (groupType) {
            case SKIN_HEALTH:
                // Every InsightSkinHealth value adds exactly one dot, locked or not, in enum
                // order. getFirstDotViewAfterAllDotsLaidOut relies on that count.
                for (InsightsMySkinFragment.InsightSkinHealth skinHealth : InsightsMySkinFragment.InsightSkinHealth.values()) {
                    view = inflater.inflate(R.layout.layout_insight_dot, containerView, false);
                    ImageView ivIcon = view.findViewById(R.id.layout_insight_dot_ivIcon);
                    TextView tvTitle = view.findViewById(R.id.layout_insight_dot_tvTitle);

                    boolean hasValidData = false;
                    String keyword;
                    List<String> notes = new ArrayList<>();

                    // A locked dot skips all data lookups. The icon becomes a padded lock on a
                    // white circle, and a tap opens the subscription screen; the cast needs the
                    // view's context to be an Activity.
                    if (showLockViewState && position > FREE_TIER_DAYS_LIMIT) {
                        ivIcon.setImageResource(R.drawable.ic_lock);
                        ivIcon.setPadding(6, 6, 6, 6);
                        ivIcon.setBackgroundResource(R.drawable.shape_insight_dot_background_white);
                        ivIcon.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.showSubscriptionScreen((Activity) context);
                            }
                        });
                    } else {
                        // Handle data for score card
                        if (skinHealth == InsightsMySkinFragment.InsightSkinHealth.CRITERIA_5
                                && shaReport != null
                                && shaReport.score != null
                                && shaReport.score > 0
                                && skinHealth.getDataType()
                                == InsightsMySkinFragment.InsightAnswerDataType.COUNTER) {
                            // The score card applies only to CRITERIA_5 when its data type is
                            // COUNTER and the report has a positive score. For example, a score of
                            // 72 hides the icon and shows the white text 72 on a round shape
                            // tinted by the report's display status.
                            ivIcon.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setTextColor(Color.WHITE);
                            tvTitle.setText(shaReport.score.toString());
                            tvTitle.setBackground(
                                    DrawableUtils.makeRoundShapeDrawable(context,
                                            24,
                                            shaReport.getDisplayScoreStatus().getTitleColorResId()));
                            tvTitle.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text2));
                            tvTitle.setPadding(4, 4, 4, 4);
                            // This link survives the rest of the loop body, because the listener
                            // reset further down skips CRITERIA_5.
                            tvTitle.setOnClickListener(v -> Navigator.showSkinAnalysisReportScreen((Activity) context, shaReport.id));
                        }

                        // Skin-log values search the skin-log questionnaire, and every other
                        // category searches the lifestyle log. If the matching questionnaire is
                        // null or has no groups, the dot keeps its layout default.
                        if (skinHealth.getQuestionnaireCategory() == QuestionnaireCategory.SKINLOG && skinLogQuestionnaire != null
                                && skinLogQuestionnaire.questionsGroups != null && skinLogQuestionnaire.questionsGroups.size() > 0) {
                            // Groups are scanned in order, and the search stops at the first
                            // question that yields valid data for this dot.
                            for (QuestionsGroup group : skinLogQuestionnaire.questionsGroups) {
                                if (group.questions != null && group.questions.size() > 0) {
                                    for (Question question : group.questions) {
                                        // A question without a selected answer ends the scan of
                                        // its own group. The remaining questions in that group are
                                        // not examined, and the outer loop moves on to the next
                                        // group.
                                        if (question.selectedAnswer == null) {
                                            break;
                                        }
                                        // Free-text values take the text of every answered
                                        // question, with no title matching. Since hasValidData is
                                        // never set on this path, the scan runs through all groups
                                        // and collects every non-empty text as a note.
                                        if (skinHealth.getDataType() == InsightsMySkinFragment.InsightAnswerDataType.FREE_TEXT) {
                                            if (!TextUtils.isEmpty(question.selectedAnswer.text)) {
                                                notes.add(question.selectedAnswer.text);
                                            }
                                        } else {
                                            // Other data types look for a question whose title
                                            // partially matches the localized keyword of this
                                            // value, then render its answer according to the
                                            // question type.
                                            keyword = context.getString(skinHealth.getKeywordResId());
                                            if (GeneralHelpers.partiallyMatchText(question.title, keyword)) {
                                                switch (question.type) {
                                                    case SINGLE_CHOICE:
                                                        // Find icon
                                                        if (question.answers.choices != null
                                                                && question.answers.choices.size() > 0) {
                                                            switch (skinHealth.getDataType()) {
                                                                // The selected choice is found by comparing ids with
                                                                // the offered choices. Id 2 gets the valid-circle
                                                                // icon and any other id gets the invalid one. If no
                                                                // offered id matches, the icon stays unchanged and
                                                                // the search goes on.
                                                                case YES_NO:
                                                                    for (Choice choice : question.answers.choices) {
                                                                        if (choice.id == question.selectedAnswer.choice.intValue()) {
                                                                            ivIcon.setImageResource(choice.id
                                                                                    == 2 ? R.drawable.ic_valid_circle : R.drawable.ic_invalid_circle);
                                                                            hasValidData = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    break;
                                                                // The matching choice's emoticon replaces the icon,
                                                                // shown as text at heading size.
                                                                case EMOTICON:
                                                                    for (Choice choice : question.answers.choices) {
                                                                        if (choice.id == question.selectedAnswer.choice.intValue()) {
                                                                            ivIcon.setVisibility(View.GONE);
                                                                            tvTitle.setVisibility(View.VISIBLE);
                                                                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                                                    context.getResources().getDimension(R.dimen.text_heading1));
                                                                            tvTitle.setText(choice.image.emoticon);
                                                                            hasValidData = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                        break;
                                                    // More than two selections are sorted and cut to the
                                                    // two smallest ids, and the shorter list is stored
                                                    // back on the answer. For example, [7, 3, 5] becomes
                                                    // [3, 5], and a later bind of the same questionnaire
                                                    // sees only those two.
                                                    case MULTIPLE_CHOICE:
                                                        if (question.selectedAnswer.choices != null
                                                                && question.selectedAnswer.choices.size() > 0) {
                                                            if (question.selectedAnswer.choices.size() > 2) {
                                                                Collections.sort(question.selectedAnswer.choices);
                                                                question.selectedAnswer.choices =
                                                                        question.selectedAnswer.choices.subList(0, 2);
                                                            }
                                                            List<String> choiceTexts = new ArrayList<>();
                                                            // Texts are collected in the order of the offered
                                                            // choices, not the order of the selected ids, then
                                                            // joined with a comma and space.
                                                            for (Choice choice : question.answers.choices) {
                                                                if (question.selectedAnswer.choices.contains(choice.id)) {
                                                                    choiceTexts.add(choice.text);
                                                                }
                                                            }
                                                            if (choiceTexts.size() > 0) {
                                                                hasValidData = true;
                                                                ivIcon.setVisibility(View.GONE);
                                                                tvTitle.setVisibility(View.VISIBLE);
                                                                tvTitle.setText(TextUtils.join(", ", choiceTexts));
                                                                // This break leaves the switch, so the placeholder
                                                                // below runs only when no selected id produced a
                                                                // text.
                                                                break;
                                                            }
                                                        }
                                                        // The placeholder marks a matched multiple-choice
                                                        // question whose selection produced no text.
                                                        // hasValidData stays false, so the search continues
                                                        // and a later match can overwrite it.
                                                        if (!hasValidData) {
                                                            ivIcon.setVisibility(View.GONE);
                                                            tvTitle.setVisibility(View.VISIBLE);
                                                            tvTitle.setText("--");
                                                        }
                                                }
                                            }
                                            // Stops the question loop at the first match with
                                            // data; the group loop checks the same flag.
                                            if (hasValidData) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (hasValidData) {
                                    break;
                                }
                            }
                        } else if (skinHealth.getQuestionnaireCategory() != QuestionnaireCategory.SKINLOG
                                && lifestyleLogQuestionnaire != null
                                && lifestyleLogQuestionnaire.questionsGroups != null
                                && lifestyleLogQuestionnaire.questionsGroups.size() > 0) {
                            // Same search as above, but over the lifestyle log. A value whose
                            // keyword resource id is 0 collects free-text notes instead of
                            // matching titles. A multiple-choice match that yields no texts leaves
                            // the dot as it is rather than showing the placeholder.
                            for (QuestionsGroup group : lifestyleLogQuestionnaire.questionsGroups) {
                                if (group.questions != null && group.questions.size() > 0) {
                                    for (Question question : group.questions) {
                                        if (question.selectedAnswer == null) {
                                            break;
                                        }
                                        // A keyword id of 0 marks a notes-only value. Any non-zero
                                        // id is resolved to its string and matched against
                                        // question titles.
                                        if (skinHealth.getKeywordResId() != 0) {
                                            keyword = context.getString(skinHealth.getKeywordResId());
                                            if (GeneralHelpers.partiallyMatchText(question.title, keyword)) {
                                                switch (question.type) {
                                                    case SINGLE_CHOICE:
                                                        // Find icon
                                                        if (question.answers.choices != null
                                                                && question.answers.choices.size() > 0) {
                                                            switch (skinHealth.getDataType()) {
                                                                case YES_NO:
                                                                    for (Choice choice : question.answers.choices) {
                                                                        if (choice.id == question.selectedAnswer.choice.intValue()) {
                                                                            ivIcon.setImageResource(choice.id
                                                                                    == 2 ? R.drawable.ic_valid_circle : R.drawable.ic_invalid_circle);
                                                                            hasValidData = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    break;
                                                                case EMOTICON:
                                                                    for (Choice choice : question.answers.choices) {
                                                                        if (choice.id == question.selectedAnswer.choice.intValue()) {
                                                                            ivIcon.setVisibility(View.GONE);
                                                                            tvTitle.setVisibility(View.VISIBLE);
                                                                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                                                    context.getResources().getDimension(R.dimen.text_heading1));
                                                                            tvTitle.setText(choice.image.emoticon);
                                                                            hasValidData = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                        break;
                                                    case MULTIPLE_CHOICE:
                                                        if (question.selectedAnswer.choices != null
                                                                && question.selectedAnswer.choices.size() > 0) {
                                                            if (question.selectedAnswer.choices.size() > 2) {
                                                                Collections.sort(question.selectedAnswer.choices);
                                                                question.selectedAnswer.choices =
                                                                        question.selectedAnswer.choices.subList(0, 2);
                                                            }
                                                            List<String> choiceTexts = new ArrayList<>();
                                                            for (Choice choice : question.answers.choices) {
                                                                if (question.selectedAnswer.choices.contains(choice.id)) {
                                                                    choiceTexts.add(choice.text);
                                                                }
                                                            }
                                                            if (choiceTexts.size() > 0) {
                                                                hasValidData = true;
                                                                ivIcon.setVisibility(View.GONE);
                                                                tvTitle.setVisibility(View.VISIBLE);
                                                                tvTitle.setText(TextUtils.join(", ", choiceTexts));
                                                                break;
                                                            }
                                                        }
                                                }
                                            }
                                        } else {
                                            // Notes-only values gather every non-empty free-text
                                            // answer from the lifestyle log.
                                            if (!TextUtils.isEmpty(question.selectedAnswer.text)) {
                                                notes.add(question.selectedAnswer.text);
                                            }
                                        }
                                        if (hasValidData) {
                                            break;
                                        }
                                    }
                                }
                                if (hasValidData) {
                                    break;
                                }
                            }
                        }

                        // Notes turn the dot into a purple ellipsis button. A tap opens the notes
                        // dialog dated by whichever questionnaire matches the value's category,
                        // the same choice that decided which questionnaire supplied the notes.
                        if (notes.size() > 0) {
                            ivIcon.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setBackgroundResource(R.drawable.shape_insight_dot_background_purple);
                            tvTitle.setTextColor(Color.WHITE);
                            tvTitle.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text2));
                            tvTitle.setText(R.string.ellipsis_center_vertical);

                            tvTitle.setOnClickListener(v -> UIHelpers.showInsightNotesDialog(v.getContext(),
                                    (skinHealth.getQuestionnaireCategory() == QuestionnaireCategory.SKINLOG
                                            ? skinLogQuestionnaire : lifestyleLogQuestionnaire).userQuestionnaireAnswersValueDate,
                                    notes));
                        } else if (skinHealth != InsightsMySkinFragment.InsightSkinHealth.CRITERIA_5) {
                            tvTitle.setOnClickListener(null);
                        }

                        // Multi-text values with no matching answer show the placeholder, even
                        // when a questionnaire was missing entirely.
                        if (!hasValidData
                                && skinHealth.getDataType() == InsightsMySkinFragment.InsightAnswerDataType.MULTI_TEXTS) {
                            ivIcon.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText("--");
                        }
                    }

                    // Added whether locked, filled or empty, so the child count always equals the
                    // number of enum values.
                    containerView.addView(view);
                }
                break;
            case PRODUCTS_USED:
                // Shared by every products-used dot in this row. Keyword dots add the steps they
                // matched, and the catch-all dot (keyword id 0) leaves those out. Only steps
                // matched by values earlier in enum order can be left out this way.
                List<RoutineStep> stepsForDialog = new ArrayList<>();
                for (InsightsMySkinFragment.InsightProductsUsed productUsedType
                        : InsightsMySkinFragment.InsightProductsUsed.values()) {
                    view = inflater.inflate(R.layout.layout_insight_dot, containerView, false);
                    ImageView ivIcon = view.findViewById(R.id.layout_insight_dot_ivIcon);
                    TextView tvTitle = view.findViewById(R.id.layout_insight_dot_tvTitle);

                    if (showLockViewState && position > FREE_TIER_DAYS_LIMIT) {
                        ivIcon.setImageResource(R.drawable.ic_lock);
                        ivIcon.setPadding(6, 6, 6, 6);
                        ivIcon.setBackgroundResource(R.drawable.shape_insight_dot_background_white);
                        ivIcon.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.showSubscriptionScreen((Activity) context);
                            }
                        });
                    } else {
                        // With null or empty routine logs the dot keeps its layout default: no
                        // count, no background, no tap.
                        if (routineLogs != null && routineLogs.size() > 0) {
                            ivIcon.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setTextColor(Color.WHITE);
                            tvTitle.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text2));

                            String keyword;
                            List<RoutineStep> foundSteps = new ArrayList<>();
                            // Keyword dots count every completed step, across all logs, whose
                            // lower-cased name partially matches the keyword. For example, the
                            // same matching step completed in two logs counts 2, and both copies
                            // go into stepsForDialog.
                            if (productUsedType.getKeywordResId() != 0) {
                                for (UserRoutineLog routineLog : routineLogs) {
                                    if (routineLog.completedSkinCareRoutineSteps != null
                                            && routineLog.completedSkinCareRoutineSteps.size() > 0) {
                                        for (RoutineStep routineStep : routineLog.completedSkinCareRoutineSteps) {
                                            keyword = context.getString(productUsedType.getKeywordResId());
                                            if (GeneralHelpers.partiallyMatchText(routineStep.name.toLowerCase(), keyword)) {
                                                foundSteps.add(routineStep);
                                            }
                                        }
                                    }
                                }
                                if (foundSteps.size() > 0) {
                                    stepsForDialog.addAll(foundSteps);
                                }
                            } else {
                                // Make sure we don't have any same product we already displayed
                                foundSteps = new ArrayList<>();
                                // The catch-all dot collects each completed step not already in
                                // stepsForDialog, using the list's contains and so
                                // RoutineStep.equals. For example, 5 distinct completed steps of
                                // which 3 were matched by earlier dots give a count of 2.
                                for (UserRoutineLog routineLog : routineLogs) {
                                    if (routineLog.completedSkinCareRoutineSteps != null
                                            && routineLog.completedSkinCareRoutineSteps.size() > 0) {
                                        for (RoutineStep routineStep : routineLog.completedSkinCareRoutineSteps) {
                                            if (!stepsForDialog.contains(routineStep)) {
                                                foundSteps.add(routineStep);
                                            }
                                        }
                                    }
                                }
                            }
                            // A purple dot with a tap-to-open dialog means at least one step was
                            // found. A gray dot with no handler means none was found, and it still
                            // shows 0.
                            if (foundSteps.size() > 0) {
                                tvTitle.setBackgroundResource(R.drawable.shape_insight_dot_background_purple);
                                // An effectively final copy, because foundSteps is reassigned in
                                // the catch-all branch and a lambda can capture only effectively
                                // final locals.
                                List<RoutineStep> finalFoundSteps1 = foundSteps;
                                tvTitle.setOnClickListener(v -> {
                                    Context ctx = v.getContext();
                                    // The dialog gets the value's title, the first log's date, the
                                    // steps for this dot, and all logs of the row.
                                    UIHelpers.showInsightProductsUsedDialog(v.getContext(),
                                            ctx.getString(productUsedType.getTitleResId()),
                                            routineLogs.get(0).valueDate,
                                            finalFoundSteps1,
                                            routineLogs);
                                });
                            } else {
                                tvTitle.setBackgroundResource(R.drawable.shape_insight_dot_background_gray);
                                tvTitle.setOnClickListener(null);
                            }
                            // The count is the number of collected steps, duplicates included,
                            // shown as plain text on the colored circle.
                            tvTitle.setText(String.valueOf(foundSteps.size()));
                        }
                    }

                    containerView.addView(view);
                }
                break;
            case LIFESTYLE:
                for (InsightsMySkinFragment.InsightLifestyle lifestyle
                        : InsightsMySkinFragment.InsightLifestyle.values()) {
                    view = inflater.inflate(R.layout.layout_insight_dot, containerView, false);
                    ImageView ivIcon = view.findViewById(R.id.layout_insight_dot_ivIcon);
                    TextView tvTitle = view.findViewById(R.id.layout_insight_dot_tvTitle);
                    // The color container holds a tinted card with an emoticon. It replaces the
                    // plain icon for lifestyle values that have data.
                    ViewGroup colorContainerView = view.findViewById(R.id.layout_insight_dot_colorContainerView);
                    CardView cardColor = view.findViewById(R.id.layout_insight_dot_cardColor);
                    View colorBackgroundView = view.findViewById(R.id.layout_insight_dot_colorBackgroundView);
                    ImageView ivColorEmoticon = view.findViewById(R.id.layout_insight_dot_ivColorEmoticon);

                    boolean hasValidData = false;
                    String keyword;
                    // Tri-state result. Null means no yes/no outcome, so the color comes from
                    // factorPoint. True or false replaces the color with a valid or invalid
                    // circle. Only ON_PERIOD and MEDICATION set it.
                    Boolean palePeriodResultBool = null;
                    List<String> notes = new ArrayList<>();
                    List<String> medicationNames = new ArrayList<>();
                    List<Question> exerciseQuestions = new ArrayList<>();
                    // Stays null when neither questionnaire branch runs, which leaves the emoticon
                    // card untouched.
                    InsightsMySkinFragment.InsightHealthFactorPoint factorPoint = null;

                    // Male users get no on-period dot. The view inflated above is simply
                    // discarded, and getFirstDotViewAfterAllDotsLaidOut subtracts one for the same
                    // case.
                    if (gender == Gender.MALE && lifestyle == InsightsMySkinFragment.InsightLifestyle.ON_PERIOD) {
                        continue;
                    }

                    // Same lock rendering as in the other groups; the lifestyle data lookups are
                    // skipped.
                    if (showLockViewState && position > FREE_TIER_DAYS_LIMIT) {
                        ivIcon.setImageResource(R.drawable.ic_lock);
                        ivIcon.setPadding(6, 6, 6, 6);
                        ivIcon.setBackgroundResource(R.drawable.shape_insight_dot_background_white);
                        ivIcon.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.showSubscriptionScreen((Activity) context);
                            }
                        });
                    } else {
                        if (lifestyle.getQuestionnaireCategory() == QuestionnaireCategory.SKINLOG && skinLogQuestionnaire != null
                                && skinLogQuestionnaire.questionsGroups != null && skinLogQuestionnaire.questionsGroups.size() > 0) {
                            // Preset so that a matched question that sets no point of its own
                            // still tints the card. If nothing matches, hasValidData stays false
                            // and the card is hidden at the end anyway.
                            factorPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;
                            for (QuestionsGroup group : skinLogQuestionnaire.questionsGroups) {
                                if (group.questions != null && group.questions.size() > 0) {
                                    for (Question question : group.questions) {
                                        // As in the skin-health scan, an unanswered question ends
                                        // the scan of its group.
                                        if (question.selectedAnswer == null) {
                                            break;
                                        }
                                        // The icon is swapped for the color card as soon as an
                                        // answered question is seen, before any title match. The
                                        // final hasValidData check swaps them back when nothing
                                        // matched.
                                        if (lifestyle.getKeywordResId() != 0) {
                                            ivIcon.setVisibility(View.GONE);
                                            colorContainerView.setVisibility(View.VISIBLE);

                                            keyword = context.getString(lifestyle.getKeywordResId());
                                            if (GeneralHelpers.partiallyMatchText(question.title, keyword)) {
                                                // Only SLEEP is handled from the skin log, and the
                                                // scan does not stop at a match, so a later matching
                                                // question overwrites the point and the tap handler.
                                                // For example, a pair of (point, 7) gives the note
                                                // "No. of hours slept: 7" followed by the point's
                                                // title.
                                                switch (lifestyle) {
                                                    case SLEEP:
                                                        final Pair<InsightsMySkinFragment.InsightHealthFactorPoint, Integer> sleepPair =
                                                                InsightHelper.getSleepPoint(question);
                                                        factorPoint = sleepPair.first;
                                                        int noOfHours = sleepPair.second;
                                                        List<String> sleepNotes = new ArrayList<>();
                                                        sleepNotes.add("No. of hours slept: " + noOfHours);
                                                        sleepNotes.add("Quality of sleep: " + context.getString(factorPoint.getTitleResId()));
                                                        cardColor.setOnClickListener(v -> UIHelpers.showInsightDialog(v.getContext(),
                                                                context.getString(lifestyle.getTitleResId()),
                                                                skinLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                                                sleepNotes));
                                                        hasValidData = true;
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (lifestyle.getQuestionnaireCategory() != QuestionnaireCategory.SKINLOG
                                && lifestyleLogQuestionnaire != null
                                && lifestyleLogQuestionnaire.questionsGroups != null
                                && lifestyleLogQuestionnaire.questionsGroups.size() > 0) {
                            // Same preset as the skin-log branch. A medication match with no
                            // yes/no result, for example, falls back to this point for its color.
                            factorPoint = InsightsMySkinFragment.InsightHealthFactorPoint.NEEDS_IMPROVEMENT;
                            for (QuestionsGroup group : lifestyleLogQuestionnaire.questionsGroups) {
                                if (group.questions != null && group.questions.size() > 0) {
                                    for (Question question : group.questions) {
                                        if (question.selectedAnswer == null) {
                                            break;
                                        }
                                        if (lifestyle.getKeywordResId() != 0) {
                                            ivIcon.setVisibility(View.GONE);
                                            colorContainerView.setVisibility(View.VISIBLE);

                                            keyword = context.getString(lifestyle.getKeywordResId());
                                            if (GeneralHelpers.partiallyMatchText(question.title, keyword)) {
                                                // Exercise questions are only collected here and
                                                // scored together after the scan, so the switch
                                                // below never sees them.
                                                if (lifestyle == InsightsMySkinFragment.InsightLifestyle.EXERCISE_ACTIVITY) {
                                                    exerciseQuestions.add(question);
                                                    continue;
                                                }
                                                switch (lifestyle) {
                                                    // The selected choice decides the circle: id 2 means
                                                    // true (valid) and any other id means false
                                                    // (invalid). The continue skips the shared flag
                                                    // update below, but hasValidData is already set when
                                                    // a choice matched.
                                                    case ON_PERIOD:
                                                        for (Choice choice : question.answers.choices) {
                                                            if (choice.id == question.selectedAnswer.choice.intValue()) {
                                                                ivIcon.setImageResource(choice.id
                                                                        == 2 ? R.drawable.ic_valid_circle : R.drawable.ic_invalid_circle);
                                                                palePeriodResultBool = choice.id == 2;
                                                                hasValidData = true;
                                                                break;
                                                            }
                                                        }
                                                        continue;
                                                    // The helper returns the point and a step index, and
                                                    // the index picks the matching step label as the
                                                    // dialog note. For example, index 2 shows the third
                                                    // label.
                                                    case STRESS:
                                                        final Pair<InsightsMySkinFragment.InsightHealthFactorPoint, Integer> stressPair =
                                                                InsightHelper.getStressLevelPoint(question);
                                                        factorPoint = stressPair.first;
                                                        int stepPosition = stressPair.second;
                                                        List<String> stressNotes = new ArrayList<>();
                                                        stressNotes.add(question.stepLabels.get(stepPosition));
                                                        cardColor.setOnClickListener(v -> UIHelpers.showInsightLifestyleFactorDialog(v.getContext(),
                                                                lifestyle,
                                                                lifestyleLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                                                stressPair.first,
                                                                stressNotes));
                                                        break;
                                                    // The food point comes from the helper, and the
                                                    // dialog receives the whole question so it can list
                                                    // the answer itself.
                                                    case FOOD:
                                                        final InsightsMySkinFragment.InsightHealthFactorPoint foodPoint =
                                                                InsightHelper.getFoodPoint(context, question);
                                                        factorPoint = foodPoint;
                                                        cardColor.setOnClickListener(v -> UIHelpers.showInsightFoodDialog(v.getContext(),
                                                                lifestyleLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                                                foodPoint, question));
                                                        break;
                                                    // For example, 3 cups produce "3 cups ≈ N unit",
                                                    // where N and the unit come from the helpers. A
                                                    // count of 1 or less uses the singular cup string.
                                                    case WATER_INTAKE:
                                                        final Pair<InsightsMySkinFragment.InsightHealthFactorPoint, Integer> waterPair =
                                                                InsightHelper.getWaterIntakePoint(question);
                                                        factorPoint = waterPair.first;
                                                        int noOfCups = waterPair.second;
                                                        List<String> waterIntakeNotes = new ArrayList<>();
                                                        waterIntakeNotes.add(String.format("%s %s ≈ %d %s",
                                                                String.valueOf(noOfCups),
                                                                noOfCups > 1 ? context.getString(R.string.text_cups)
                                                                        : context.getString(R.string.text_cup),
                                                                GeneralHelpers.getFluidUnitsFromCups(noOfCups),
                                                                GeneralHelpers.getFluidUnit()));
                                                        cardColor.setOnClickListener(v -> UIHelpers.showInsightLifestyleFactorDialog(v.getContext(),
                                                                lifestyle,
                                                                lifestyleLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                                                waterPair.first,
                                                                waterIntakeNotes));
                                                        break;
                                                    // A free-text medication name is recorded and sets
                                                    // the result to true. A matching yes/no choice then
                                                    // overrides that: id 2 gives false and any other id
                                                    // gives true. The inner break leaves the outer
                                                    // switch, so both paths reach the shared flag
                                                    // update.
                                                    case MEDICATION:
                                                        if (question.selectedAnswer.other != null
                                                                && !TextUtils.isEmpty(question.selectedAnswer.other)) {
                                                            medicationNames.add(question.selectedAnswer.other);
                                                            palePeriodResultBool = true;
                                                        }
                                                        if (question.answers.choices != null && question.answers.choices.size() > 0) {
                                                            switch (lifestyle.getDataType()) {
                                                                case YES_NO:
                                                                    for (Choice choice : question.answers.choices) {
                                                                        if (question.selectedAnswer.choice != null &&
                                                                                choice.id == question.selectedAnswer.choice.intValue()) {
                                                                            palePeriodResultBool = choice.id != 2;
                                                                            break;
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                            break;
                                                        }
                                                        break;
                                                    // Values without a case here skip the flag update,
                                                    // so a title match alone does not count as data for
                                                    // them.
                                                    default:
                                                        continue;
                                                }
                                                // Reached by STRESS, FOOD, WATER_INTAKE and
                                                // MEDICATION matches; the scan keeps going, so a
                                                // later match overwrites earlier results.
                                                hasValidData = true;
                                            }
                                        } else {
                                            // Notes-only lifestyle values collect non-empty
                                            // free-text answers, as in the skin-health scan.
                                            if (!TextUtils.isEmpty(question.selectedAnswer.text)) {
                                                notes.add(question.selectedAnswer.text);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // All matched exercise questions are scored in one helper call. It yields
                        // a point and a single note for the dialog, and marks the dot as having
                        // data.
                        if (exerciseQuestions.size() > 0) {
                            final Pair<InsightsMySkinFragment.InsightHealthFactorPoint, String> exercisePair =
                                    InsightHelper.getExercisePoint(exerciseQuestions);
                            factorPoint = exercisePair.first;
                            String note = exercisePair.second;
                            cardColor.setOnClickListener(v -> UIHelpers.showInsightLifestyleFactorDialog(v.getContext(),
                                    lifestyle,
                                    lifestyleLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                    exercisePair.first,
                                    Collections.singletonList(note)));
                            hasValidData = true;
                        }
                        // Notes show the purple ellipsis over the icon slot. Unlike the
                        // skin-health branch, nothing clears the tap handler when there are no
                        // notes, since the view is freshly inflated anyway.
                        if (notes.size() > 0) {
                            ivIcon.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setBackgroundResource(R.drawable.shape_insight_dot_background_purple);
                            tvTitle.setTextColor(Color.WHITE);
                            tvTitle.setElevation(context.getResources().getDimension(R.dimen.elevation_small));
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text2));
                            tvTitle.setText(R.string.ellipsis_center_vertical);

                            tvTitle.setOnClickListener(v -> UIHelpers.showInsightNotesDialog(v.getContext(),
                                    lifestyleLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                    notes));
                        }
                        // A medication-names dialog replaces any earlier card handler, because it
                        // is set last.
                        if (medicationNames.size() > 0) {
                            cardColor.setOnClickListener(v -> UIHelpers.showInsightMedicationsDialog(v.getContext(),
                                    lifestyleLogQuestionnaire.userQuestionnaireAnswersValueDate,
                                    medicationNames));
                        }
                        // A yes/no result hides the tinted background and shows a valid or invalid
                        // circle. Otherwise the point supplies both the background color and the
                        // face icon.
                        if (palePeriodResultBool != null) {
                            colorBackgroundView.setVisibility(View.GONE);
                            ivColorEmoticon.setImageResource(
                                    palePeriodResultBool ? R.drawable.ic_valid_circle : R.drawable.ic_invalid_circle);
                        } else if (factorPoint != null) {
                            colorBackgroundView.setVisibility(View.VISIBLE);
                            colorBackgroundView.setBackgroundResource(factorPoint.getColorResId());
                            ivColorEmoticon.setImageResource(factorPoint.getFaceIconResId());
                        }

                        // Without valid data the plain icon comes back and the color card is
                        // hidden, even if a point or result was computed.
                        if (!hasValidData) {
                            ivIcon.setVisibility(View.VISIBLE);
                            colorContainerView.setVisibility(View.GONE);
                        }
                    }

                    containerView.addView(view);
                }
                break;
        }
        // Applied after the children are added. The cast to int drops any fractional part of the
        // stored width.
        containerView.getLayoutParams().width = (int) this.width;
    }

    public boolean isShowLockViewState() {
        return showLockViewState;
    }

    /**
     * Returns the first dot only once the last bound container holds at least as many children as
     * this group's enum has values. It returns null before any bind or while fewer dots exist.
     */
    public View getFirstDotViewAfterAllDotsLaidOut() {
        if (containerView != null) {
            int childCount = containerView.getChildCount();
            int itemCount = 0;
            switch (groupType) {
                case PRODUCTS_USED:
                    itemCount = InsightsMySkinFragment.InsightProductsUsed.values().length;
                    break;
                case LIFESTYLE:
                    itemCount = InsightsMySkinFragment.InsightLifestyle.values().length;
                    // Gender is read again here rather than stored at bind time, so this count
                    // depends on the user data at the moment of the call.
                    User user = PrefHelpers.getCurrentUserInfo();
                    Gender gender = Gender.FEMALE;
                    if (user != null && user.gender != null) {
                        gender = user.gender;
                    }
                    // The on-period dot is not added for male users
                    if (gender == Gender.MALE) {
                        itemCount--;
                    }
                    break;
                case SKIN_HEALTH:
                    itemCount = InsightsMySkinFragment.InsightSkinHealth.values().length;
                    break;
            }
            // For example, a LIFESTYLE row with N values for a male user needs N - 1 children, the
            // number one bind adds.
            if (childCount >= itemCount) {
                return containerView.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Stored only; the row shows it on the next bind. It also supplies the dialog dates for
     * lifestyle dots.
     */
    public void setLifestyleLogQuestionnaire(Questionnaire lifestyleLogQuestionnaire) {
        this.lifestyleLogQuestionnaire = lifestyleLogQuestionnaire;
    }

    /**
     * Stored as given, not copied. The products-used dialog later reads the first element's date.
     */
    public void setRoutineLogs(List<UserRoutineLog> routineLog) {
        this.routineLogs = routineLog;
    }

    /**
     * Takes effect on the next bind; only a positive score changes the CRITERIA_5 dot.
     */
    public void setShaReport(SkinAnalysisReport report) {
        this.shaReport = report;
    }

    /**
     * Passing false lets rows past the free limit show their data on the next bind.
     */
    public void setShowLockViewState(boolean showLockViewState) {
        this.showLockViewState = showLockViewState;
    }

    /**
     * Stored only; it is read on the next bind by skin-log dots and by the SLEEP lifestyle dot.
     */
    public void setSkinLogQuestionnaire(Questionnaire skinLogQuestionnaire) {
        this.skinLogQuestionnaire = skinLogQuestionnaire;
    }

    /**
     * Holder around the row's root view. Dot widgets are looked up inside each inflated dot view
     * during bind, not through fields of this holder.
     */
    static class ViewHolder extends FlexibleViewHolder {
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
