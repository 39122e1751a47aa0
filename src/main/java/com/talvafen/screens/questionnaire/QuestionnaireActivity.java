/*
 * Shows a questionnaire as a grouped, sticky-header list of question items, and lets the user
 * either answer and submit a new log or view, edit, save and delete an already answered one.
 * getIntentData reads the extras, and onCreate picks the source: a questionnaire passed as JSON,
 * today's stored log for the category when opened from a push notification, or the category's
 * questionnaire fetched by loadData. updateUI rebuilds the adapter through getQuestionItems, which
 * also counts required questions. The item listener callbacks then adjust
 * requiredQuestionsAnswersCount, and checkRequiredAnswersCountAndUpdateUI enables Submit or Save.
 * The flags editable, isInEditMode and dataModified are shared by the header, the list builder and
 * the callbacks, and together decide which buttons show and whether items are read-only.
 */
package com.talvafen.screens.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.IParentQuestionItem;
import com.talvafen.data.base.IQuestionItem;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.log_progress.domain.LogProgressType;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.eventbus.ShowInsightEvent;
import com.talvafen.eventbus.UserLogEvent;
import com.talvafen.screens.today.TodayFragment;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.ui.headeritems.QuestionsGroupHeaderItem;
import com.talvafen.ui.listitems.CTAButtonItem;
import com.talvafen.ui.listitems.CounterQuestionItem;
import com.talvafen.ui.listitems.MultiChoiceQuestionItem;
import com.talvafen.ui.listitems.SingleChoiceQuestionItem;
import com.talvafen.ui.listitems.SingleTextBoxQuestionItem;
import com.talvafen.ui.listitems.SliderQuestionItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IExpandable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class QuestionnaireActivity extends BaseActivity implements
        SingleChoiceQuestionItem.Listener, MultiChoiceQuestionItem.Listener,
        SingleTextBoxQuestionItem.Listener, SliderQuestionItem.Listener,
        CTAButtonItem.Listener, CounterQuestionItem.Listener {

    /**
     * Intent extra keys read in getIntentData. EXTRA_CATEGORY carries an enum ordinal,
     * EXTRA_QUESTIONNAIRE a JSON string for Parser, and EXTRA_VALUE_DATE a date string that is
     * passed through unchanged to submission.
     */
    public static final String EXTRA_EDITABLE = "EXTRA_EDITABLE";
    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";
    public static final String EXTRA_QUESTIONNAIRE = "EXTRA_QUESTIONNAIRE";
    public static final String EXTRA_FROM_PUSH_NOTIFICATION = "EXTRA_FROM_PUSH_NOTIFICATION";
    public static final String EXTRA_VALUE_DATE = "EXTRA_VALUE_DATE";
    public static final String EXTRA_OPEN_FROM_DIARY = "EXTRA_OPEN_FROM_DIARY";

    private static final String TAG = "QuestionnaireActivity";

    @BindView(R.id.header_bar_tvTitle)
    TextView tvTitle;
    @BindView(R.id.header_bar_tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.header_bar_btnRightButton)
    Button btnHeaderRightButton;
    @BindView(R.id.header_bar_ivLeftButton)
    ImageView ivHeaderLeftButton;
    @BindView(R.id.header_bar_ivRightButton)
    ImageView ivHeaderRightButton;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.questionnaire_disableView)
    View disableView;
    @BindView(R.id.questionnaire_flListContainer)
    FrameLayout flListContainer;
    @BindView(R.id.questionnaire_rvQuestions)
    RecyclerView recyclerView;
    @BindView(R.id.questionnaire_btnSubmit)
    CTAButton btnSubmit;

    /**
     * Subscription for the latest medication lookup in lifestyle mode; it is replaced on every
     * LiveData emission, so at most one such lookup sits in compositeDisposable at a time.
     */
    private Disposable questionnairesDBChangedDisposable;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private Questionnaire questionnaire;
    private QuestionnaireCategory questionnaireCategory;
    /**
     * Number of required questions currently treated as answered. It is reset in updateUI, raised
     * in getQuestionItems for slider and counter defaults, moved up and down by the choice
     * listeners, and compared against totalRequiredQuestions.
     */
    private int requiredQuestionsAnswersCount = 0;
    /**
     * Incremented in getQuestionItems once for each non-optional question on every rebuild, which
     * is why updateUI zeroes it first.
     */
    private int totalRequiredQuestions;
    /**
     * Sum of each group's own totalQuestions field; used as the denominator of the subtitle and as
     * the current number when the list is scrolled to its end.
     */
    private int totalQuestions;
    /**
     * True when showing an existing answered log: the header shows close, edit and save controls
     * and the Submit button is hidden. It comes from the extra, and is also set when today's log
     * is found.
     */
    private boolean editable;
    /**
     * Set only on the first answer change while in edit mode; Save is enabled only when this is
     * true and the required count is met.
     */
    private boolean isInEditMode;
    private boolean dataModified;
    private boolean fromPushNotification;
    private boolean openFromDiary;
    /**
     * Optional date from the intent, sent with the submission; when non-null, onSubmitSuccess
     * skips the first-log insight check.
     */
    private String valueDate;
    /**
     * Up to three distinct free-text medication answers from recent lifestyle logs, passed as
     * suggestions to matching single-choice items on each rebuild.
     */
    List<String> uniqueMedicationLogs = new ArrayList<>();


    /**
     * The category extra is used directly as an index into QuestionnaireCategory.values(), so it
     * must be a valid ordinal; when it is absent, SKINLOG is used.
     */
    @Override
    protected void getIntentData(Bundle extras) {
        editable = extras.getBoolean(EXTRA_EDITABLE, false);
        questionnaireCategory = QuestionnaireCategory.values()[extras.getInt(EXTRA_CATEGORY, QuestionnaireCategory.SKINLOG.ordinal())];

        String questionnaireJsonStr = extras.getString(EXTRA_QUESTIONNAIRE, null);
        // A missing or empty JSON string leaves questionnaire null, which makes onCreate fetch it
        // instead of showing it directly.
        if (!TextUtils.isEmpty(questionnaireJsonStr)) {
            questionnaire = Parser.getInstance().parseQuestionnaire(questionnaireJsonStr);
        }

        fromPushNotification = extras.getBoolean(EXTRA_FROM_PUSH_NOTIFICATION, false);

        valueDate = extras.getString(EXTRA_VALUE_DATE, null);
        openFromDiary = extras.getBoolean(EXTRA_OPEN_FROM_DIARY, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupUI must run before any updateUI call because it creates the adapter that updateUI
        // fills and sets the header title.
        setupUI();

        // Three sources, in order of preference: an object passed in the intent is shown at once;
        // a push notification first looks for today's stored log of this category; otherwise the
        // category's questionnaire is loaded from the repository.
        if (questionnaire != null) { // If the questionnaire object has been passed through the Intent
            toggleEmptyView(false);
            updateUI(questionnaire);
        } else if (fromPushNotification) {
            getTodayLogOrStartNew();
        } else {
            loadData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives an intent with extras, it starts a fresh activity
        // with that intent and finishes itself, so getIntentData and onCreate run again for the
        // new extras instead of mixing them with the current state.
        if (intent.getExtras() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /* Initializing the views widgets and custom listeners */
    private void setupUI() {
        tvTitle.setText(questionnaireCategory.getTitleResId());
        tvSubtitle.setVisibility(View.GONE);
        updateHeaderBar();

        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Recomputes the "question X of N" subtitle on every scroll from the first and last
            // visible adapter positions.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The end-of-list check comes first, so a list that fits on screen shows N rather
                // than 1. In the middle, non-header items from position 0 through the first
                // visible position are counted; for example, header, question, question, header,
                // question with the first visible at 4 gives 3.
                int currentQuestion = 0;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                if (lastVisibleItemPosition == itemCount - 1) { // Reach the end of the list.
                    currentQuestion = totalQuestions;
                } else if (firstVisibleItemPosition == 0) { // Reach the top of the list.
                    currentQuestion = 1;
                } else {
                    for (int i = 0; i <= firstVisibleItemPosition; i++) {
                        AbstractFlexibleItem item = adapter.getItem(i);
                        if (!adapter.isHeader(item)) {
                            currentQuestion++;
                        }
                    }
                }
                updateQuestionNumber(currentQuestion, totalQuestions);
            }
        });

        // The adapter starts empty and is filled by updateUI. Headers are shown at start-up and
        // kept sticky so the current group's title stays at the top while scrolling.
        adapter = new FlexibleAdapter<>(null);
        adapter.setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true);
        recyclerView.setAdapter(adapter);
    }

    /* Shows the current question number out of the total in the header subtitle */
    private void updateQuestionNumber(int currentQuestion, int totalQuestions) {
        // Formats the subtitle with the pattern string, passing the current number and then the
        // total.
        tvSubtitle.setText(getString(R.string.question_out_of_pattern, currentQuestion, totalQuestions));
    }

    /* The click listener on the right button of the header bar */
    @OnClick(R.id.header_bar_ivRightButton)
    public void onHeaderRightButtonClick() {
        // In editable mode the right icon is the edit icon set in updateHeaderBar, so tapping it
        // enters edit mode; otherwise it is the close icon and the screen finishes.
        if (editable) {
            toggleEditMode(true);
        } else {
            finish();
        }
    }

    /* Toggles the edit mode and refreshes the list */
    private void toggleEditMode(boolean isInEditMode) {
        // The whole list is rebuilt because items take their read-only flag when they are
        // constructed, not afterwards.
        this.isInEditMode = isInEditMode;
        updateUI(questionnaire);
    }

    /* The click listener on the left button of the header bar */
    @OnClick(R.id.header_bar_ivLeftButton)
    public void onHeaderLeftButtonClick() {
        finish();
    }

    /* The click listener on the submit button */
    @OnClick(R.id.questionnaire_btnSubmit)
    public void onSubmitClick() {
        // Ignores taps while a submission is in flight, so the answers are not sent twice.
        if (btnSubmit.isLoading()) {
            return;
        }

        toggleSubmissionState(true);

        // doOnTerminate restores the button and hides disableView on both success and error. On
        // success the app-wide flag is set, the first-log check runs and a confirmation dialog
        // appears; its callback finishes the screen and posts a UserLogEvent, MORNING_LOG for
        // SKINLOG and EVENING_LOG for any other category.
        compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                .submitQuestionnaireAnswers(questionnaire.id, getAllSelectedAnswers(), questionnaireCategory, valueDate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> toggleSubmissionState(false))
                .subscribe(() -> {
                    enableInsightsLoader();
                    onSubmitSuccess();
                    UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, (questionnaireCategory == QuestionnaireCategory.SKINLOG ? R.string.daily_morning_log_submitted : R.string.daily_evening_log_submitted), di -> {
                        finish();
                        Log.d("USER_LOGS", "morning/evening log submitted");
                        EventBus.getDefault().post(new UserLogEvent((questionnaireCategory == QuestionnaireCategory.SKINLOG ? LogProgressType.MORNING_LOG : LogProgressType.EVENING_LOG)));
                    });
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.something_went_wrong_try_again, R.string.text_ok, null);
                }));
    }

    /* Posts a sticky insight event when the user has submitted their first questionnaire of this category */
    private void onSubmitSuccess() {
        if (valueDate != null) { // Do nothing when the log was opened for a specific date
            return;
        }

        // Counts the stored answers for this category after the submission; a count of exactly 1
        // means this was the first, so a sticky ShowInsightEvent is posted, which EventBus also
        // delivers to subscribers that register later.
        compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                .countUserQuestionnaireAnswersByCategory(questionnaireCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (integer == 1) {
                        ShowInsightEvent event = new ShowInsightEvent(questionnaireCategory == QuestionnaireCategory.SKINLOG ? TodayFragment.DailyTask.SKIN_LOG : TodayFragment.DailyTask.LIFESTYLE_LOG, true);
                        EventBus.getDefault().postSticky(event);
                    }
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /* The click listener on the save button */
    @OnClick(R.id.header_bar_btnRightButton)
    public void onSaveClick() {
        // Save sends the current answers for the loaded questionnaire; without one there is
        // nothing to update.
        if (questionnaire == null) {
            return;
        }

        showLoading(R.string.text_saving);

        compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                .updateQuestionnaireAnswers(questionnaire, getAllSelectedAnswers())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(questionnaire -> {
                    // The returned questionnaire replaces the field so that later rebuilds and
                    // deletes use the saved answers. dataModified is cleared before
                    // toggleEditMode(false) rebuilds the list in view mode, so Save starts
                    // disabled next time.
                    this.questionnaire = questionnaire;
                    dataModified = false;
                    toggleEditMode(false);
                    UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.text_saved, null);
                    EventBus.getDefault().post(new UserLogEvent((questionnaireCategory == QuestionnaireCategory.SKINLOG ? LogProgressType.MORNING_LOG : LogProgressType.EVENING_LOG)));
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.something_went_wrong_try_again, R.string.text_ok, null);
                }));
    }

    /* Called when the delete button item is clicked  */
    @Override
    public void onCTAButtonItemClick(CTAButtonItem item, String title) {
        // The only CTA item built by updateUI is the delete button, so any CTA click is handled as
        // a delete request behind a confirmation dialog. The loading shown here is hidden by
        // deleteLog's doOnTerminate.
        UIHelpers.showTwoButtonsDialog(this, R.string.delete_log_title, R.string.delete_log_prompt, R.string.text_delete, view -> {
            showLoading(R.string.text_deleting);
            deleteLog();
        }, R.string.text_cancel, null);
    }

    /* Deleting a log */
    private void deleteLog() {
        // Deletes the stored answer record by userQuestionnaireAnswersId, not the questionnaire
        // id; on success a dialog appears and its callback finishes the screen.
        compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                .deleteQuestionnaireAnswers(questionnaire.userQuestionnaireAnswersId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(() -> UIHelpers.showNoButtonDialog(this, R.drawable.ic_trash, R.string.text_deleted, di -> finish()), e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.something_went_wrong_try_again, R.string.text_ok, null);
                }));
    }

    /* Returns the selected answers of all question items in the list */
    private List<NetworkSelectedAnswer> getAllSelectedAnswers() {
        List<NetworkSelectedAnswer> answers = new ArrayList<>();
        // Walks the items currently held by the adapter. Headers and items that are not
        // IQuestionItem are skipped, and unanswered questions, whose selected answer is null, are
        // left out, so the list can be shorter than the number of questions.
        List<AbstractFlexibleItem> allItems = adapter.getCurrentItems();
        for (AbstractFlexibleItem item : allItems) {
            if (adapter.isHeader(item) || !(item instanceof IQuestionItem)) {
                continue;
            }
            NetworkSelectedAnswer selectedAnswer = ((IQuestionItem) item).getSelectedAnswer();
            if (selectedAnswer != null) {
                answers.add(selectedAnswer);
            }
        }
        return answers;
    }

    /* Toggles the submit button state and the loading indicator when the submission status changes */
    private void toggleSubmissionState(boolean inProgress) {
        // disableView is shown for the whole submission; onBackPressed checks its visibility to
        // ignore back presses meanwhile.
        if (inProgress) {
            btnSubmit.toggleLoadingIndicator(true);
            btnSubmit.setTitle(R.string.text_submitting);
            disableView.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.toggleLoadingIndicator(false);
            btnSubmit.setTitle(R.string.text_submit);
            disableView.setVisibility(View.GONE);
        }
    }

    /* Get the morning or evening log created today. If not found, load a new one */
    private void getTodayLogOrStartNew() {
        // Start and end of today as UTC strings: index 0 is the start and index 1 the end. The
        // answers found in that range are then filled with their details before matching.
        String[] startAndEndOfToday = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
        String fromDateUTCStr = startAndEndOfToday[0];
        String toDateUTCStr = startAndEndOfToday[1];

        compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                .getUserQuestionnaireAnswersInTimeRange(fromDateUTCStr, toDateUTCStr)
                .flatMap(list -> Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetails(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Each stored log whose category matches is shown as editable; if several
                    // match, each triggers updateUI and the last one stays. If none match,
                    // questionnaire stays null and the category's questionnaire is loaded instead.
                    // Errors are only logged.
                    if (list != null && list.size() > 0) {
                        // match the questionnaire category with the requested one
                        for (Questionnaire questionnaire : list) {
                            if (questionnaire.category == questionnaireCategory) {
                                QuestionnaireActivity.this.questionnaire = questionnaire;
                                editable = true;
                                toggleEmptyView(false);
                                updateUI(questionnaire);
                            }
                        }
                    }
                    if (questionnaire == null) { // If there is no logs for the today's date
                        loadData();
                    }
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /* Getting the questionnaire data from the repository and updating the questions rv */
    private void loadData() {
        showLoading(0);

        // Looks up the first questionnaire whose category column equals the lowercased enum name,
        // for example SKINLOG gives "skinlog". Each of the three callbacks hides the loading, and
        // the completion callback shows the empty view.
        compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                .query()
                .where("category", questionnaireCategory.name().toLowerCase(Locale.US))
                .findFirst()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionnaire -> {
                    hideLoading();
                    if (questionnaire != null) {
                        QuestionnaireActivity.this.questionnaire = questionnaire;
                        toggleEmptyView(false);
                        updateUI(questionnaire);
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    hideLoading();
                }, () -> {
                    hideLoading();
                    toggleEmptyView(true);
                }));

        // For lifestyle logs only, the range runs from the start of the day six days ago to
        // 23:59:59.999 yesterday in local time, converted to UTC. If today is day D, that covers
        // days D-6 through D-1, six full days without today.
        if (questionnaireCategory == QuestionnaireCategory.LIFESTYLELOG){
            final String fromDateUTCStr = DateTime.now().minusDays(6).withTimeAtStartOfDay().withZone(DateTimeZone.UTC).toString();
            final String toDateUTCStr = DateTime.now().minusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).withZone(DateTimeZone.UTC).toString();
            Repositories.getInstance().questionnaireRepository
                    .getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(fromDateUTCStr, toDateUTCStr)
                    .observe(this, list -> {
                        if (questionnairesDBChangedDisposable != null) {
                            compositeDisposable.remove(questionnairesDBChangedDisposable);
                            questionnairesDBChangedDisposable = null;
                        }

                        questionnairesDBChangedDisposable = Repositories.getInstance().questionnaireRepository
                                .fillUserQuestionnaireAnswersDetailsAndGroupedByDate(list)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(map -> {

                                    Set<String> setMedicationLogs = new HashSet<>(); // A set to store unique values of medications only (no duplicates)

                                    if (map!=null && map.size()>0){

                                        for (String key:map.keySet()){
                                            // For each date it takes the first questionnaire of
                                            // that day and, for lifestyle logs, reads the first
                                            // question of the fifth group (index 4) as the
                                            // medication question, keeping its non-empty "other"
                                            // text.
                                            Questionnaire questionnaireFromThisDay = map.get(key).get(0);

                                            if (questionnaireFromThisDay.category == QuestionnaireCategory.LIFESTYLELOG){
                                                Question medicationQuestion = questionnaireFromThisDay.questionsGroups.get(4).questions.get(0);
                                                String medicationLogs = medicationQuestion.selectedAnswer != null ? medicationQuestion.selectedAnswer.other : null;
                                                if (medicationLogs!=null && medicationLogs.length()>0) {
                                                    setMedicationLogs.add(medicationLogs);
                                                }
                                            }
                                        }
                                    }

                                    // The HashSet drops exact duplicate texts, but it keeps no
                                    // order, so which three remain when there are more than three
                                    // is not defined. updateUI then rebuilds from the field
                                    // questionnaire; if that has not loaded yet, updateUI only
                                    // hides the subtitle.
                                    uniqueMedicationLogs = new ArrayList<>(setMedicationLogs);
                                    if (uniqueMedicationLogs.size()>3){
                                        uniqueMedicationLogs = uniqueMedicationLogs.subList(0, 3);
                                    }
                                    updateUI(questionnaire);

                                }, e -> Log.e(TAG, e.getLocalizedMessage(), e));
                        compositeDisposable.add(questionnairesDBChangedDisposable);

                    });
        }
    }

    /* Shows or hides the empty view */
    private void toggleEmptyView(boolean showEmptyView) {
        // Leaving edit mode here also calls updateUI on the field questionnaire, so callers that
        // follow this with their own updateUI build the list twice.
        toggleEditMode(false);
        if (showEmptyView) {
            EmptyViewHelper.create(adapter, emptyView);
            ivHeaderRightButton.setVisibility(View.GONE);
        } else {
            EmptyViewHelper.hideView(emptyView);
            ivHeaderRightButton.setVisibility(View.VISIBLE);
        }
    }

    /* Lets the header bar layout shows the correct UI either in view or edit mode */
    private void updateHeaderBar() {
        // Editable: the left icon is close, the right icon is edit, and the text Save button
        // replaces the edit icon only while editing. Non-editable: the left icon is hidden, the
        // right icon is close and Submit is visible.
        if (editable) {
            ivHeaderLeftButton.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            ivHeaderLeftButton.setImageResource(R.drawable.ripple_ic_close);
            ivHeaderRightButton.setImageResource(R.drawable.ripple_ic_edit);
            btnHeaderRightButton.setText(R.string.text_save);

            if (isInEditMode) {
                ivHeaderRightButton.setVisibility(View.GONE);
                btnHeaderRightButton.setVisibility(View.VISIBLE);
            } else {
                ivHeaderRightButton.setVisibility(View.VISIBLE);
                btnHeaderRightButton.setVisibility(View.GONE);
            }

        } else {
            ivHeaderLeftButton.setVisibility(View.GONE);
            ivHeaderRightButton.setVisibility(View.VISIBLE);
            btnHeaderRightButton.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            ivHeaderRightButton.setImageResource(R.drawable.ripple_ic_close);
        }
    }

    /* Rebuilds the questions list and its UI components depending on the editable and isInEditMode states */
    private void updateUI(Questionnaire questionnaire) {
        updateHeaderBar();

        // With no groups, only the header is refreshed; the existing list items are left as they
        // are and the subtitle is hidden.
        if (questionnaire == null || questionnaire.questionsGroups == null || questionnaire.questionsGroups.size() <= 0) {
            tvSubtitle.setVisibility(View.GONE);
            return;
        }

        adapter.clear();

        // The counters must restart at zero because getQuestionItems increments them again on
        // every rebuild; without this they would grow with each rebuild and keep Submit or Save
        // enabled.
        requiredQuestionsAnswersCount = 0;
        totalQuestions = 0;
        totalRequiredQuestions = 0;
        List<AbstractFlexibleItem> itemList = new ArrayList<>();
        for (QuestionsGroup group : questionnaire.questionsGroups) {
            if (group.questions == null || group.questions.size() == 0) {
                continue;
            }
            // Taken from the group's own field rather than counted from the built items.
            totalQuestions += group.totalQuestions;
            // Question items receive this header as their section, so only the question items are
            // added; the adapter shows their headers because headers are displayed at start-up.
            QuestionsGroupHeaderItem headerItem = new QuestionsGroupHeaderItem(group);
            List<AbstractSectionableItem> subItemList = getQuestionItems(headerItem, group.questions);
            if (subItemList != null && subItemList.size() > 0) {
                itemList.addAll(subItemList);
            }
        }

        // expandItemsAtStartUp opens parents that putNestedQuestionsInParentQuestion marked
        // expanded, so a saved trigger choice shows its nested question straight away.
        adapter.addItems(0, itemList);
        adapter.expandItemsAtStartUp();
        adapter.notifyDataSetChanged();

        tvSubtitle.setVisibility(View.VISIBLE);
        // For an existing log every required question is treated as already answered, so enabling
        // Save then depends only on dataModified. The delete item is appended after all the
        // questions.
        if (editable) {
            CTAButtonItem item = new CTAButtonItem(getString(R.string.delete_log_title));
            item.setListener(this);
            adapter.addItem(item); // Adding the delete button item to the list
            requiredQuestionsAnswersCount = totalRequiredQuestions;
        }

        checkRequiredAnswersCountAndUpdateUI();
    }

    /* Returns a list of question items to display under the questions group header */
    private List<AbstractSectionableItem> getQuestionItems(QuestionsGroupHeaderItem headerItem, List<Question> questions) {
        // View mode means a saved log that is not being edited: optional questions without an
        // answer are skipped by the per-type checks below, and the built items are read-only.
        boolean inViewMode = editable && !isInEditMode;
        List<AbstractSectionableItem> items = null;
        if (questions != null && questions.size() > 0) {
            items = new ArrayList<>();
            int optionImageMinSize = (int) getResources().getDimension(R.dimen.choice_image_min_size);
            int optionImageMaxSize = (int) getResources().getDimension(R.dimen.choice_image_max_size);
            // Nested items are kept aside, keyed by question id, and attached to their parent
            // after the loop; a parent can only find a nested item built in the same group.
            HashMap<Integer, AbstractFlexibleItem> nestedQuestions = new HashMap<>();
            for (Question question : questions) {
                if (!question.isOptional) {
                    totalRequiredQuestions++;
                }
                AbstractSectionableItem item = null;
                switch (question.type) {
                    case SINGLE_CHOICE:
                        if (inViewMode && question.isOptional && (question.selectedAnswer == null || question.selectedAnswer.choice == null)) {
                            continue;
                        }
                        SingleChoiceQuestionItem singleChoiceQuestionItem = new SingleChoiceQuestionItem(headerItem, question, optionImageMinSize, inViewMode);
                        item = singleChoiceQuestionItem;
                        singleChoiceQuestionItem.setInViewMode(inViewMode);
                        singleChoiceQuestionItem.setListener(this);
                        // Suggestions go to any single-choice item whose title contains either
                        // keyword, ignoring case. They use uniqueMedicationLogs as it stands at
                        // this rebuild, which is why the medication lookup calls updateUI again.
                        if (question.title.toLowerCase().contains(getString(R.string.insight_lifestyle_criteria_keyword_5).toLowerCase()) ||
                                question.title.toLowerCase().contains(getString(R.string.medication).toLowerCase())
                                ){
                            singleChoiceQuestionItem.setSuggestions(uniqueMedicationLogs);
                        }
                        break;
                    case MULTIPLE_CHOICE:
                        if (inViewMode && question.isOptional && (question.selectedAnswer == null || (question.selectedAnswer.choices == null && question.selectedAnswer.other == null))) {
                            continue;
                        }
                        MultiChoiceQuestionItem multiChoiceQuestionItem = new MultiChoiceQuestionItem(headerItem, question, optionImageMaxSize, inViewMode);
                        item = multiChoiceQuestionItem;
                        multiChoiceQuestionItem.setListener(this);
                        break;
                    case SLIDER:
                        if (inViewMode && question.isOptional && (question.selectedAnswer == null || question.selectedAnswer.value == null)) {
                            continue;
                        }
                        // A required slider starts at its default, so it counts as answered when
                        // built if the default is at least startsAt; for example, startsAt 0 and
                        // default 0 counts, while default -1 does not.
                        if (!question.isOptional && question.defaultValue >= question.startsAt) {
                            requiredQuestionsAnswersCount++;
                        }
                        SliderQuestionItem sliderQuestionItem = new SliderQuestionItem(headerItem, question);
                        item = sliderQuestionItem;
                        sliderQuestionItem.setInViewMode(inViewMode);
                        sliderQuestionItem.setListener(this);
                        break;
                    case COUNTER:
                        if (inViewMode && question.isOptional && (question.selectedAnswer == null || question.selectedAnswer.value == null)) {
                            continue;
                        }
                        // Same default rule as the slider: a required counter whose default is at
                        // least startsAt counts as answered when built.
                        if (!question.isOptional && question.defaultValue >= question.startsAt) {
                            requiredQuestionsAnswersCount++;
                        }
                        CounterQuestionItem counterQuestionItem = new CounterQuestionItem(headerItem, question);
                        item = counterQuestionItem;
                        counterQuestionItem.setInViewMode(inViewMode);
                        counterQuestionItem.setListener(this);
                        break;
                    case SINGLE_TEXT_BOX:
                        if (inViewMode && question.isOptional && (question.selectedAnswer == null || TextUtils.isEmpty(question.selectedAnswer.text))) {
                            continue;
                        }
                        SingleTextBoxQuestionItem singleTextBoxQuestionItem = new SingleTextBoxQuestionItem(headerItem, question);
                        item = singleTextBoxQuestionItem;
                        singleTextBoxQuestionItem.setInViewMode(inViewMode);
                        singleTextBoxQuestionItem.setListener(this);
                        break;
                }
                // item stays null for any question type outside the five handled cases, so such
                // questions are not shown.
                if (item != null) {
                    if (question.isNested) {
                        // Duplicate question ids overwrite earlier entries in the map, so only the
                        // last nested item with a given id is kept.
                        item.setHeader(null); // nested items are shown under their parent question, not a header
                        nestedQuestions.put(question.id, item);
                    } else {
                        items.add(item);
                    }
                }
            }
            putNestedQuestionsInParentQuestion(items, nestedQuestions);
        }
        return items;
    }

    /* Fills the sub items of the parent question( that has nested question) with the matching nested question */
    private void putNestedQuestionsInParentQuestion(List<AbstractSectionableItem> items, HashMap<Integer, AbstractFlexibleItem> nestedQuestions) {
        // A parent must implement all three interfaces. Its nested item becomes its single sub
        // item, and it starts expanded when the saved choice matches nestedQuestion.choiceId.
        for (AbstractFlexibleItem flexibleItem : items) {
            if ((flexibleItem instanceof IParentQuestionItem) &&
                    (flexibleItem instanceof IExpandable) &&
                    (flexibleItem instanceof IQuestionItem)) {
                Question question = ((IQuestionItem) flexibleItem).getQuestion();
                if (question.nestedQuestion != null) {
                    AbstractFlexibleItem nestedItem = nestedQuestions.get(question.nestedQuestion.id);
                    if (nestedItem != null) {
                        ((IParentQuestionItem) flexibleItem).setSubItems(Arrays.asList(nestedItem));
                        if (question.selectedAnswer != null && question.selectedAnswer.choice != null && question.selectedAnswer.choice == question.nestedQuestion.choiceId) {
                            ((IExpandable) flexibleItem).setExpanded(true);
                        }
                    }
                }
            }
        }
    }

    /* Enables the submit or save button when all required questions are answered */
    private void checkRequiredAnswersCountAndUpdateUI() {
        // Enabled once the answered count reaches the required total; for example, 2 of 3 answered
        // keeps it disabled. In editable mode Save additionally needs dataModified.
        boolean enableSubmitView = this.requiredQuestionsAnswersCount >= totalRequiredQuestions;
        if (editable) {
            btnHeaderRightButton.setEnabled(enableSubmitView && dataModified);
        } else {
            btnSubmit.setEnabled(enableSubmitView);
        }
    }

    /* Updates the required answers count when a single-choice option is selected or deselected */
    @Override
    public void onSingleChoiceSelected(SingleChoiceQuestionItem item, int selectedPosition, boolean isSelected) {
        // Marks the data modified first, then ignores optional items. A selection counts only if
        // it is not the "other" choice or the "other" text is non-empty; text changes on an
        // already selected "other" are handled in onSingleChoiceOtherTextStateChanged.
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
        if (item.isOptional()) {
            return;
        }
        if (isSelected) {
            if (!item.isOtherChoiceSelected(selectedPosition) || !TextUtils.isEmpty(item.getOtherText())) {
                requiredQuestionsAnswersCount++;
            }
        } else {
            if (!item.isOtherChoiceSelected(selectedPosition) || !TextUtils.isEmpty(item.getOtherText())) {
                requiredQuestionsAnswersCount--;
            }
        }
        checkRequiredAnswersCountAndUpdateUI();
        // choiceId is compared with selectedPosition + 1, so position 0 matches choice id 1. A
        // match expands the parent to show the nested question, and any other position collapses
        // it.
        if (item.getQuestion().nestedQuestion != null) { // when the selected item has the nested question
            if (item.getQuestion().nestedQuestion.choiceId == (selectedPosition + 1)) { // Show the nested question view
                adapter.expand(item);
            } else {
                adapter.collapse(adapter.getGlobalPositionOf(item));
            }
        }
    }

    /*When text/no text in the single choice other edit text , update the count of selections */
    @Override
    public void onSingleChoiceOtherTextStateChanged(SingleChoiceQuestionItem item, boolean hasText) {
        if (item.isOptional()) {
            return;
        }
        // Text appearing or disappearing changes the count only while exactly one position is
        // selected.
        if (item.getSelectedPositions().size() == 1) {
            if (hasText) {
                requiredQuestionsAnswersCount++;
            } else {
                requiredQuestionsAnswersCount--;
            }
        }
        checkRequiredAnswersCountAndUpdateUI();
    }

    /*when the user types in the single choice other text edit text */
    @Override
    public void afterSingleChoiceOtherTextChanged(SingleChoiceQuestionItem item, String text) {
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
    }

    /* Updates the required answers count when a multiple-choice option is selected or deselected */
    @Override
    public void onMultiChoiceSelected(MultiChoiceQuestionItem item, int selectedPosition, boolean isSelected) {
        // The count is adjusted by the number of selections after the change. Adding a second
        // choice while the first was an empty "other" counts the question; adding the first choice
        // counts unless it is an empty "other". Removing a choice and leaving an empty "other"
        // uncounts it, and leaving none uncounts it too.
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
        if (item.isOptional()) {
            return;
        }
        int selectedPositionsSize = item.getSelectedPositions().size();
        if (isSelected) {
            // For example, select an empty "Other" (not counted), then select "A": the size is 2
            // and the other position is an empty "other", so the count goes up by one.
            if (selectedPositionsSize == 2) { // when two choices are selected
                if (!item.isOtherChoiceSelected(selectedPosition)) {
                    for (int position : item.getSelectedPositions()) { // check if the other choice is selected
                        if (position == selectedPosition) {
                            continue;
                        }
                        if (item.isOtherChoiceSelected(position) && TextUtils.isEmpty(item.getOtherText())) {
                            requiredQuestionsAnswersCount++;
                            break;
                        }
                    }
                }
            } else if (selectedPositionsSize == 1) { // when one choice is selected
                if (!item.isOtherChoiceSelected(selectedPosition) || !TextUtils.isEmpty(item.getOtherText())) {
                    requiredQuestionsAnswersCount++;
                }
            }
        } else {
            if (selectedPositionsSize == 1) {
                if (item.isOtherChoiceSelected(item.getSelectedPositions().get(0)) && TextUtils.isEmpty(item.getOtherText())) {
                    requiredQuestionsAnswersCount--;
                }
            } else if (selectedPositionsSize == 0) {
                requiredQuestionsAnswersCount--;
            }
        }
        checkRequiredAnswersCountAndUpdateUI();
    }

    /*When text/no text in the multiple choice other edit text*/
    @Override
    public void onMultiChoiceOtherTextStateChanged(MultiChoiceQuestionItem item, boolean hasText) {
        if (item.isOptional()) {
            return;
        }
        // Same rule as the single-choice version: only while exactly one position is selected.
        if (item.getSelectedPositions().size() == 1) {
            if (hasText) {
                requiredQuestionsAnswersCount++;
            } else {
                requiredQuestionsAnswersCount--;
            }
        }
        checkRequiredAnswersCountAndUpdateUI();
    }

    /*when the user types in the multiple choice other text edit text */
    @Override
    public void afterMultiChoiceOtherTextChanged(MultiChoiceQuestionItem item, String text) {
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
    }

    /* Marks the data as modified when the slider changes */
    @Override
    public void afterSliderProgressChanged(SliderQuestionItem item, int progress) {
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
    }

    /* Marks the data as modified when the text box changes */
    @Override
    public void onSingleTextBoxTextChanged(SingleTextBoxQuestionItem item, String text) {
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
    }

    @Override
    public void onCounterNumberChanged(CounterQuestionItem item, int number) {
        checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI();
    }

    /* Called when trying to modify a question's answer when in edit mode to enable the right button "Save" */
    private void checkIfInEditModeAndModifyDataForTheFirstTimeAndUpdateUI() {
        // Only the first change in edit mode sets dataModified and re-checks the buttons so Save
        // can enable; later changes skip both.
        if (editable && isInEditMode && !dataModified) {
            dataModified = true;
            checkRequiredAnswersCountAndUpdateUI();
        }
    }

    /* the activity exit animation */
    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        return TransitionType.SLIDE_IN_BOTTOM;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while disableView is visible during submission, so the screen cannot
        // close mid-request.
        if (disableView.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sets the app-wide isAppFreshOpen flag on the TroveApp instance; called after a successful
     * submission.
     */
    public void enableInsightsLoader() {
        (TroveApp.getInstance()).isAppFreshOpen = true;
    }

}
