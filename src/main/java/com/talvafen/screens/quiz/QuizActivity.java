/*
 * Runs a multi-page questionnaire whose questions, answer storage and submit behaviour depend on a
 * SubmissionType ordinal read from the launch extras. getIntentData picks the question list (built
 * locally for the skin-type and onboarding quizzes, otherwise parsed from JSON) and creates one
 * answer holder per question at the same index. setupUI then pushes a QuizzesFragment, which
 * reports selection, text, slider and counter changes back through the interactor callbacks; these
 * fill the matching answer holder and switch the fragment's call-to-action button on or off. On
 * submit, the answers become a repository call or are saved to preferences, and the screen either
 * closes or shows a result fragment. In the onboarding flow, pager page 0 holds the name, age and
 * gender inputs and has no answer holder, so later page indexes are shifted down by one.
 */
package com.talvafen.screens.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.network.SkinTypeQuizSubmission;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.onboarding.OnboardingInputsData;
import com.talvafen.screens.onboarding.OnboardingInputsFragment;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.utils.Log;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The four interactor interfaces let the hosted quizzes, single-quiz, skin-type result and
 * onboarding-input fragments call back into this activity, which owns all answer state.
 */
public class QuizActivity extends BaseActivity implements QuizzesFragment.Interactor, QuizFragment.Interactor,
        SkinTypeResultFragment.Interactor, OnboardingInputsFragment.Interactor {

    // region Constants
    private static final String TAG = "QuizActivity";
    /**
     * Int extra holding a SubmissionType ordinal; it is read with a default of 0, so a missing
     * extra selects SKIN_GOALS.
     */
    public static final String EXTRA_QUIZ_SUBMISSION = "EXTRA_QUIZ_SUBMISSION";
    /**
     * JSON list of questions, read only for submission types other than SKIN_TYPE_QUIZ and
     * ONBOARDING_QUIZ, which build their questions in code.
     */
    public static final String EXTRA_QUIZ_DATA = "EXTRA_QUIZ_DATA";
    /**
     * Optional submit-button label, passed unchanged to QuizzesFragment; it is null when the extra
     * is absent.
     */
    public static final String EXTRA_CTA_BUTTON_TITLE = "EXTRA_CTA_BUTTON_TITLE";
    // endregion

    // region Views
    @BindView(R.id.quiz_ivBackground)
    ImageView ivBackground;
    // endregion

    // region Enums

    public enum SubmissionType {
        /**
         * Callers pass the ordinal, not the name, so the order of these constants is part of the
         * launch contract: reordering or inserting one changes which flow an existing caller gets.
         */
        SKIN_GOALS,
        SKIN_TYPE,
        SKIN_TYPE_QUIZ,
        SKIN_CONCERNS,
        ONBOARDING_QUIZ
    }

    // endregion



    // region Member Variables
    private SubmissionType submissionType;

    /**
     * Question definitions in page order; this stays null in the JSON-driven case when no
     * EXTRA_QUIZ_DATA is supplied.
     */
    private List<QuizDataHolder> quizData;
    /**
     * Parallel to quizData: the holder at index i stores the answer to question i. It is null when
     * quizData is null or empty, and the submit branches check for that before reading index 0.
     */
    private List<QuizAnswerDataHolder> quizAnswers;
    private String ctaButtonTitle;

    /**
     * Created lazily by whichever of the name, age or gender callbacks fires first. Until then it
     * is null, which validation treats as incomplete and which is what gets saved to preferences
     * if those inputs are never touched.
     */
    private OnboardingInputsData onboardingInputsData;
    // endregion

    // region BaseActivity_Overrides
    @Override
    protected void getIntentData(Bundle extras) {
        // values()[id] throws ArrayIndexOutOfBoundsException for an id outside 0..4, so callers
        // must pass a real ordinal.
        int submissionTypeId = extras.getInt(EXTRA_QUIZ_SUBMISSION, 0);
        submissionType = SubmissionType.values()[submissionTypeId];
        ctaButtonTitle = extras.getString(EXTRA_CTA_BUTTON_TITLE, null);

        // Only the two built-in quizzes ignore EXTRA_QUIZ_DATA; every other type depends on the
        // caller's JSON for its questions.
        switch (submissionType) {
            case SKIN_TYPE_QUIZ:
                quizData = getSkinTypeQuizzes();
                break;
            case ONBOARDING_QUIZ:
                quizData = getOnboardingQuizzes();
                break;
            default: {
                // Without JSON, quizData stays null, no answer holders are created, and the
                // quizzes fragment is given a null list.
                String quizJson = extras.getString(EXTRA_QUIZ_DATA, null);
                if (quizJson != null) {
                    quizData = Parser.getInstance().parseQuizDataList(quizJson);
                }
                break;
            }
        }

        // One empty answer per question, carrying the question's item type so later code knows
        // what kind of answer it holds; for example, the built-in skin-type quiz yields seven
        // holders, indexes 0 to 6.
        if (quizData != null && quizData.size() > 0) {
            quizAnswers = new ArrayList<>();

            for (QuizDataHolder quizDataHolder : quizData) {
                QuizAnswerDataHolder quizAnswerDataHolder = new QuizAnswerDataHolder();
                quizAnswerDataHolder.itemType = quizDataHolder.itemType;
                quizAnswers.add(quizAnswerDataHolder);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupUI reads submissionType and quizData and uses the bound background view, so it has
        // to run after super.onCreate.
        setupUI();

        // Of all the flows, only onboarding logs this analytics event when the screen opens.
        if (submissionType == SubmissionType.ONBOARDING_QUIZ) {
            Analytics.logEvent("Onboarding", "search");
        }
    }

    // endregion

    // region Setup UI
    private void setupUI() {
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);

        // Only the skin-type quiz gets a close button; the other types hide it, and the onboarding
        // type additionally gets its own background image.
        if (submissionType == SubmissionType.SKIN_TYPE_QUIZ) {
            setHeaderBarRightIcon(R.drawable.ripple_ic_close, View.VISIBLE);
        } else {
            setHeaderBarRightIcon(0, View.GONE);

            if (submissionType == SubmissionType.ONBOARDING_QUIZ) {
                // Glide loads the background asynchronously; the other non-quiz types clear the
                // view so no image shows.
                GlideApp.with(this).load(R.drawable.bg_onboarding_quiz).into(ivBackground);
            } else {
                ivBackground.setImageDrawable(null);
            }
        }

        // The quizzes fragment is the root content here; every callback below acts only when
        // getCurrentFragment is still that fragment.
        QuizzesFragment quizzesFragment = QuizzesFragment.newInstance(ctaButtonTitle, submissionType, quizData);
        pushFragment(quizzesFragment, null, false);
    }
    // endregion

    // region OnClick_Methods
    @OnClick(R.id.header_bar_ibLeft)
    public void onBackClick() {
        // Back steps through the pager before it leaves the screen. For example, on page 3 it
        // scrolls to page 2, and on page 0 it finishes; on the skin-type result fragment it
        // reports an OK result instead, and anything else falls back to the default handling.
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            QuizzesFragment quizzesFragment = (QuizzesFragment) currentFragment;
            int currentPageIndex = quizzesFragment.getCurrentPageIndex();

            if (currentPageIndex > 0) {
                currentPageIndex--;
                quizzesFragment.scrollToPage(currentPageIndex);
            } else {
                finish();
            }
        } else if (currentFragment instanceof SkinTypeResultFragment) {
            // Leaving from the result page goes through Navigator.returnResultOK with no data,
            // unlike the plain finish used on the first quiz page.
            Navigator.returnResultOK(this, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back is sent through the same logic as the header back icon, so both behave the
        // same on every page.
        onBackClick();
    }

    @OnClick(R.id.header_bar_ibRight)
    public void onCloseClick() {
        // Close reports an OK result only after the quiz has produced a result; before that it
        // simply finishes.
        if (getCurrentFragment() instanceof SkinTypeResultFragment) {
            Navigator.returnResultOK(this, null);
        } else {
            finish();
        }
    }
    // endregion

    // region QuizFragment_Interactor_Overrides
    @Override
    public void onQuizSelectionChanged(int position, QuizDataHolder quizDataHolder, List<Integer> selectedItems) {
        // The button stays disabled while the only chosen option is the last one, the "others"
        // entry in the lists built here, and no text has been typed for it. For example, with 13
        // options, a selection of [12] and empty othersText gives disabled, while [3, 12] gives
        // enabled. In every other case the button is enabled for any non-empty selection.
        QuizAnswerDataHolder quizAnswerDataHolder = quizAnswers.get(position);

        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            if (quizDataHolder.hasOtherOption &&
                    selectedItems != null &&
                    selectedItems.size() == 1 &&
                    selectedItems.get(0) == quizDataHolder.options.size() - 1 &&
                    TextUtils.isEmpty(quizAnswerDataHolder.othersText)) {
                ((QuizzesFragment) currentFragment).setCTAButtonEnabled(false);
            } else {
                ((QuizzesFragment) currentFragment).setCTAButtonEnabled(selectedItems != null && selectedItems.size() > 0);
            }
        }

        // The fragment's list is stored as given; getSkinTypeQuizSubmissionRequest later reads
        // these indexes to pick the request values.
        quizAnswerDataHolder.selectedOptions = selectedItems;
    }

    @Override
    public void afterQuizOtherTextChanged(int position, QuizDataHolder quizDataHolder, String text) {
        QuizAnswerDataHolder quizAnswerDataHolder = quizAnswers.get(position);
        // The button state here depends only on whether the typed text is non-empty; chips
        // selected alongside it are not considered.
        quizAnswerDataHolder.othersText = text;

        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            ((QuizzesFragment) currentFragment).setCTAButtonEnabled(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public void afterQuizSliderProgressChanged(int position, QuizDataHolder quizDataHolder, int sliderProgress, int sliderStepValue) {
        // Any slider movement counts as an answer, so the button is enabled immediately.
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            ((QuizzesFragment) currentFragment).setCTAButtonEnabled(true);
        }

        QuizAnswerDataHolder quizAnswerDataHolder = quizAnswers.get(position);
        quizAnswerDataHolder.sliderProgress = sliderProgress;
        // For the skin-type quiz the step value indexes a three-entry array in
        // getSkinTypeQuizSubmissionRequest, so it has to be 0, 1 or 2 there.
        quizAnswerDataHolder.sliderStepValue = sliderStepValue;
    }

    @Override
    public void onQuizCounterChanged(int position, QuizDataHolder quizDataHolder, int counterValue) {
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            ((QuizzesFragment) currentFragment).setCTAButtonEnabled(true);
        }

        // Like the slider, any counter change enables the button and stores the latest value.
        QuizAnswerDataHolder quizAnswerDataHolder = quizAnswers.get(position);
        quizAnswerDataHolder.counterValue = counterValue;
    }

    @Override
    public void onQuizCTAClick(int position, QuizDataHolder quizDataHolder) {
        // A quiz page's own call-to-action opens the skin-type quiz screen, whatever the page and
        // flow.
        Navigator.showSkinTypeQuizScreen(this);
    }
    // endregion

    // region QuizzesFragment_Interactor_Overrides
    @Override
    public void onQuizPageSelected(int position) {
        // Recomputes the button state whenever the pager lands on a page, so each page shows the
        // state of its own stored answer.
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            if (submissionType == SubmissionType.ONBOARDING_QUIZ) {
                if (position == 0) {
                    // Name, age, gender
                    validateOnboardingInputsAndEnableUIs();

                    return;
                } else {
                    // Onboarding page N maps to answer N-1 because page 0 has no answer holder;
                    // for example, page 2 reads quizAnswers.get(1).
                    position--;
                }
            }

            // A page counts as answered once it has at least one selected option, or once its
            // slider progress is not -1.
            QuizAnswerDataHolder quizAnswerDataHolder = quizAnswers.get(position);
            ((QuizzesFragment) currentFragment)
                    .setCTAButtonEnabled((quizAnswerDataHolder.selectedOptions != null && quizAnswerDataHolder.selectedOptions.size() != 0) || quizAnswerDataHolder.sliderProgress != -1);
        }
    }

    @Override
    public void onGenderInputChanged(Gender gender) {
        // All three onboarding input callbacks share this lazy creation, because any of them may
        // be called first.
        if (onboardingInputsData == null) {
            onboardingInputsData = new OnboardingInputsData();
        }

        onboardingInputsData.gender = gender;
        validateOnboardingInputsAndEnableUIs();
    }

    @Override
    public void afterAgeInputChanged(String ageText) {
        if (onboardingInputsData == null) {
            onboardingInputsData = new OnboardingInputsData();
        }

        int age = GeneralHelpers.tryParseInt(ageText);

        // Only non-negative parsed ages are stored; anything else resets the age to -1.
        // Validation treats -1 as "no age yet".
        if (age >= 0) {
            onboardingInputsData.age = age;
        } else {
            onboardingInputsData.age = -1;
        }

        validateOnboardingInputsAndEnableUIs();
    }

    @Override
    public void afterNameInputChanged(String name) {
        if (onboardingInputsData == null) {
            onboardingInputsData = new OnboardingInputsData();
        }

        // The name is stored as given; validation checks only for null, so an empty string still
        // counts as provided.
        onboardingInputsData.name = name;
        validateOnboardingInputsAndEnableUIs();
    }

    private void validateOnboardingInputsAndEnableUIs() {
        // Name and gender must be set and age must not be -1, which afterAgeInputChanged uses for
        // a missing or negative age.
        boolean enable = onboardingInputsData != null &&
                onboardingInputsData.name != null &&
                onboardingInputsData.gender != null &&
                onboardingInputsData.age != -1;

        Fragment currentFragment = getCurrentFragment();

        if (currentFragment instanceof QuizzesFragment) {
            ((QuizzesFragment) currentFragment).setCTAButtonEnabled(enable);
        }
    }

    @Override
    public void onQuizzesSubmitButtonClick() {
        // Each branch sends or saves the answers for its flow. The three profile flows (goals,
        // type, concerns) read only the first answer holder and return silently when there is no
        // logged-in user, no answers, or no value derived from that answer.
        switch (submissionType) {
            case SKIN_GOALS: {
                User currentUser = PrefHelpers.getCurrentUserInfo();

                if (currentUser == null) {
                    return;
                }

                if (quizAnswers == null || quizAnswers.size() == 0) {
                    return;
                }

                SkinGoal skinGoal = quizAnswers.get(0).getSkinGoalsAnswer();

                if (skinGoal == null) {
                    return;
                }

                Completable completable;

                // A user without a stored goal gets an add call. Otherwise the new goal takes the
                // existing id, so the update replaces that record instead of creating a second
                // one.
                if (currentUser.skinGoal == null) {
                    completable = Repositories.getInstance().userRepository.addUserSkinGoals(skinGoal);
                } else {
                    skinGoal.id = currentUser.skinGoal.id;
                    completable = Repositories.getInstance().userRepository.updateUserSkinGoals(skinGoal);
                }

                showLoading(0);

                // Work runs on the io scheduler and results return on the main thread for the
                // dialog. doOnTerminate hides the loader on both success and error; errors are
                // only logged, so the screen stays open for another try.
                compositeDisposable.add(completable.subscribeOn(Schedulers.io())
                        .doOnTerminate(this::hideLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // The activity finishes only when the confirmation dialog is
                            // dismissed.
                            UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.text_saved, dialog -> {
                                finish();
                            });
                        }, throwable -> {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        }));
                break;
            }

            case SKIN_TYPE: {
                if (PrefHelpers.getCurrentUserInfo() == null) {
                    return;
                }

                if (quizAnswers == null || quizAnswers.size() == 0) {
                    return;
                }

                SkinType skinType = quizAnswers.get(0).getSkinTypeAnswer();

                if (skinType == null) {
                    return;
                }

                // Only the skin type is set on the profile request; the dialog callback then
                // reloads insights before closing.
                UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
                updateUserProfileRequest.skinType = skinType;

                showLoading(0);

                compositeDisposable.add(Repositories.getInstance().userRepository.updateUserProfile(updateUserProfileRequest)
                        .doOnTerminate(this::hideLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.text_saved, dialog -> {
                                reFetchInsights();
                                finish();
                            });
                        }, throwable -> {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        }));
                break;
            }

            case SKIN_TYPE_QUIZ: {
                if (quizAnswers == null || quizAnswers.size() == 0) {
                    return;
                }

                // Unlike the other branches, success keeps the activity open and pushes the result
                // fragment over the quiz, so back and close then take their result-page paths.
                showLoading(R.string.getting_results);
                // Building the request reads answers by question index, so it assumes quizAnswers
                // still follows the seven-question order of getSkinTypeQuizzes.
                SkinTypeQuizSubmission skinTypeQuizSubmission = getSkinTypeQuizSubmissionRequest();
                compositeDisposable.add(Repositories.getInstance().userRepository.submitSkinTypeQuiz(skinTypeQuizSubmission)
                        .doOnTerminate(this::hideLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            pushFragment(SkinTypeResultFragment.newInstance(r));
                            reFetchInsights();
                        }, throwable -> {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        }));
                break;
            }

            case SKIN_CONCERNS: {
                User user = PrefHelpers.getCurrentUserInfo();

                if (user == null) {
                    return;
                }

                if (quizAnswers == null || quizAnswers.size() == 0) {
                    return;
                }

                SkinConcern skinConcern = quizAnswers.get(0).getSkinConcernAnswer();

                if (skinConcern == null) {
                    return;
                }

                Completable completable;

                // Same add-or-update choice as for skin goals: the existing concern id is copied
                // so that the update targets the stored record.
                if (user.skinConcern == null) {
                    completable = Repositories.getInstance().userRepository.addUserSkinConcerns(skinConcern);
                } else {
                    skinConcern.id = user.skinConcern.id;
                    completable = Repositories.getInstance().userRepository.updateUserSkinConcerns(skinConcern);
                }

                showLoading(0);

                compositeDisposable.add(completable.subscribeOn(Schedulers.io())
                        .doOnTerminate(this::hideLoading)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.text_saved, dialog -> {
                                reFetchInsights();
                                finish();
                            });
                        }, throwable -> {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        }));
                break;
            }

            case ONBOARDING_QUIZ: {
                // Onboarding makes no quiz request here. Inputs and answers are saved to
                // preferences and the completed flag is set before navigation, so they are in
                // place whichever screen comes next.
                PrefHelpers.setOnboardingInputsData(onboardingInputsData);
                PrefHelpers.setOnboardingQuizAnswers(quizAnswers);
                PrefHelpers.setOnboardingQuizCompleted(true);
                int size = quizAnswers.size();
                List<QuizAnswerDataHolder> submitQuizAnswer = quizAnswers.subList(size - 2, quizAnswers.size());
                navigateToNextScreen();
                break;
            }
        }
    }

    /**
     * Requests three insight content keys through the inherited fetchInsights; it is called after
     * the skin type, skin concerns or skin-type quiz is saved.
     */
    private void reFetchInsights() {
        String recommendedProductsContent = "recommended_products";
        fetchInsights(recommendedProductsContent);
        String recommendedRoutineContent = "recommended_routine";
        fetchInsights(recommendedRoutineContent);
        String stickyContent = "sticky";
        fetchInsights(stickyContent);
    }

    @Override
    public void onQuizzesSkipButtonClick() {
        // Skipping saves the same data and sets the same completed flag as submitting, so a
        // skipped onboarding is also marked complete.
        PrefHelpers.setOnboardingInputsData(onboardingInputsData);
        PrefHelpers.setOnboardingQuizAnswers(quizAnswers);
        PrefHelpers.setOnboardingQuizCompleted(true);
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        // Without a logged-in user the flow continues to authentication. Otherwise the profile is
        // updated with the onboarding data first, and the home screen opens when that call ends.
        User user = PrefHelpers.getCurrentUserInfo();

        if (user == null) {
            Navigator.showAuthenticationScreen(this, true);
            finish();
        } else {
            showLoading(0);
            // doOnTerminate comes after observeOn, so it runs on the main thread, and it opens the
            // home screen on success and on error alike; a failed update is logged but does not
            // block navigation.
            compositeDisposable.add(TroveApp.getInstance().updateUserProfilePostOnboarding(user)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        hideLoading();
                        Navigator.showHomeScreen(this, true);
                        finish();
                    })
                    .subscribe(r -> {

                    }, throwable -> {
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                    }));
        }
    }
    // endregion

    // region SkinTypeResultFragment.Interactor_Overrides
    @Override
    public void onRetakeQuizButtonClick() {
        // Retaking reports an OK result from this screen and then opens a new skin-type quiz
        // screen.
        Navigator.returnResultOK(this, null);

        // Move back to the Quiz start screen.
        Navigator.showSkinTypeQuizScreen(this);
    }
    // endregion

    // region Helper_Methods
    private List<QuizDataHolder> getSkinTypeQuizzes() {
        // Builds the seven skin-type questions in a fixed order. getSkinTypeQuizSubmissionRequest
        // maps answers by question index and option index, so the order of questions here and the
        // option order in each must stay in step with the arrays there.
        List<QuizDataHolder> skinTypeQuizDataList = new ArrayList<>();

        // Question 1
        List<String> quiz1Options = new ArrayList<>();
        quiz1Options.add(getString(R.string.skin_type_quiz_1_option_1));
        quiz1Options.add(getString(R.string.skin_type_quiz_1_option_2));
        quiz1Options.add(getString(R.string.skin_type_quiz_1_option_3));
        quiz1Options.add(getString(R.string.skin_type_quiz_1_option_4));
        QuizDataHolder quizDataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_1_title),
                        null,
                        quiz1Options,
                        1,
                        QuizFragment.QuizItemType.FULL_WIDTH_OPTION,
                        false);
        skinTypeQuizDataList.add(quizDataHolder);

        // Question 2
        List<String> quiz2Options = new ArrayList<>();
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_1));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_2));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_3));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_4));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_5));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_6));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_7));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_8));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_9));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_10));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_11));
        quiz2Options.add(getString(R.string.skin_type_quiz_2_option_12));
        // "Others" goes last because onQuizSelectionChanged treats the last option of a question
        // with an "others" option as that option.
        quiz2Options.add(getString(R.string.others));
        quizDataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_2_title),
                        getString(R.string.select_more_than_one),
                        quiz2Options,
                        2,
                        QuizFragment.QuizItemType.CHIP,
                        true);
        // Hint text for the free-text field shown for the "others" option.
        quizDataHolder.othersHint = getString(R.string.skin_concerns_hint);
        skinTypeQuizDataList.add(quizDataHolder);

        // Question 3
        List<String> sliderOptions = new ArrayList<>();
        sliderOptions.add(getString(R.string.skin_type_slider_value_3));
        sliderOptions.add(getString(R.string.skin_type_slider_value_2));
        sliderOptions.add(getString(R.string.skin_type_slider_value_1));
        // Questions 3 and 4 share the same three-entry sliderOptions list; the slider step value
        // for each indexes the three frequency values in the request builder.
        quizDataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_3_title),
                        null,
                        sliderOptions,
                        0,
                        QuizFragment.QuizItemType.SLIDER,
                        false);
        // The slider starts at 50, but the stored progress only changes once
        // onQuizSliderProgressChanged fires.
        quizDataHolder.initialSliderProgress = 50;
        skinTypeQuizDataList.add(quizDataHolder);

        // Question 4
        quizDataHolder = new QuizDataHolder(getString(R.string.skin_type_quiz_4_title),
                null,
                sliderOptions,
                0,
                QuizFragment.QuizItemType.SLIDER,
                false);
        quizDataHolder.initialSliderProgress = 50;
        skinTypeQuizDataList.add(quizDataHolder);

        // Question 5
        List<String> quiz5Options = new ArrayList<>();
        quiz5Options.add(getString(R.string.skin_type_quiz_5_option_1));
        quiz5Options.add(getString(R.string.skin_type_quiz_5_option_2));
        quiz5Options.add(getString(R.string.skin_type_quiz_5_option_3));
        // Question 5's three options line up with the three sun-reaction values in the request
        // builder.
        quizDataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_5_title),
                        null,
                        quiz5Options,
                        1,
                        QuizFragment.QuizItemType.CHIP,
                        false);
        skinTypeQuizDataList.add(quizDataHolder);

        // Question 6
        List<String> quiz6Options = new ArrayList<>();
        quiz6Options.add(getString(R.string.skin_type_quiz_6_option_1));
        quiz6Options.add(getString(R.string.skin_type_quiz_6_option_2));
        quizDataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_6_title),
                        null,
                        quiz6Options,
                        1,
                        QuizFragment.QuizItemType.FULL_WIDTH_OPTION,
                        false);
        skinTypeQuizDataList.add(quizDataHolder);

        // Question 7
        List<String> quiz7Options = new ArrayList<>();
        quiz7Options.add(getString(R.string.skin_type_quiz_7_option_1));
        quiz7Options.add(getString(R.string.skin_type_quiz_7_option_2));
        quiz7Options.add(getString(R.string.skin_type_quiz_7_option_3));
        quiz7Options.add(getString(R.string.skin_type_quiz_7_option_4));
        quiz7Options.add(getString(R.string.skin_type_quiz_7_option_5));
        quiz7Options.add(getString(R.string.skin_type_quiz_7_option_6));
        // Question 7's six options line up one-to-one with the six lifestyle values in the request
        // builder.
        quizDataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_7_title),
                        getString(R.string.select_more_than_one),
                        quiz7Options,
                        2,
                        QuizFragment.QuizItemType.FULL_WIDTH_OPTION,
                        false);
        skinTypeQuizDataList.add(quizDataHolder);
        return skinTypeQuizDataList;
    }

    /**
     * Builds the three onboarding questions: concerns (the same options as skin-type question 2),
     * skin type, and goals. Together with the input page, the pager has four pages.
     */
    private List<QuizDataHolder> getOnboardingQuizzes() {
        List<QuizDataHolder> onboardingQuizzes = new ArrayList<>();

        // Question 1
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.skin_type_quiz_2_option_1));
        options.add(getString(R.string.skin_type_quiz_2_option_2));
        options.add(getString(R.string.skin_type_quiz_2_option_3));
        options.add(getString(R.string.skin_type_quiz_2_option_4));
        options.add(getString(R.string.skin_type_quiz_2_option_5));
        options.add(getString(R.string.skin_type_quiz_2_option_6));
        options.add(getString(R.string.skin_type_quiz_2_option_7));
        options.add(getString(R.string.skin_type_quiz_2_option_8));
        options.add(getString(R.string.skin_type_quiz_2_option_9));
        options.add(getString(R.string.skin_type_quiz_2_option_10));
        options.add(getString(R.string.skin_type_quiz_2_option_11));
        options.add(getString(R.string.skin_type_quiz_2_option_12));
        options.add(getString(R.string.others));
        QuizDataHolder dataHolder =
                new QuizDataHolder(getString(R.string.skin_type_quiz_2_title),
                        getString(R.string.select_more_than_one),
                        options,
                        2,
                        QuizFragment.QuizItemType.CHIP,
                        true);
        dataHolder.othersHint = getString(R.string.skin_concerns_hint);
        onboardingQuizzes.add(dataHolder);

        // Question 2
        List<String> onboardingQuizOptions = new ArrayList<>();

        for (SkinType skinType : SkinType.values()) {
            onboardingQuizOptions.add(getString(skinType.getDisplayTextResId()));
        }

        onboardingQuizOptions.add(getString(R.string.i_dont_know));
        QuizDataHolder onboardingDataHolder = new QuizDataHolder(getString(R.string.skin_type_question_title),
                null,
                onboardingQuizOptions,
                1,
                QuizFragment.QuizItemType.CHIP,
                false);
        onboardingQuizzes.add(onboardingDataHolder);

        // Question 3
        List<String> quizOptions = new ArrayList<>();
        quizOptions.add(getString(R.string.skin_goal_lessen_acne));
        quizOptions.add(getString(R.string.skin_goal_less_wrinkles));
        quizOptions.add(getString(R.string.skin_goal_reduce_spots));
        quizOptions.add(getString(R.string.skin_goal_minimise_pores));
        quizOptions.add(getString(R.string.skin_goal_firmer_skin));
        quizOptions.add(getString(R.string.skin_goal_even_skin_tone));
        // "Others" is last here too, matching the rule in onQuizSelectionChanged.
        quizOptions.add(getString(R.string.others));
        onboardingDataHolder =
                new QuizDataHolder(getString(R.string.skin_goals_question_title),
                        getString(R.string.select_more_than_one),
                        quizOptions,
                        2,
                        QuizFragment.QuizItemType.CHIP,
                        true);
        onboardingDataHolder.othersHint = getString(R.string.skin_goals_hint);
        onboardingQuizzes.add(onboardingDataHolder);
        return onboardingQuizzes;
    }

    /**
     * Converts the seven answers, by position, into request fields. Single-choice questions read
     * the first selected index, slider questions read the step value, and multi-choice questions
     * map each selected index. For example, choosing option index 2 on question 1 sets
     * skinDescription to "shiny_tight".
     */
    private SkinTypeQuizSubmission getSkinTypeQuizSubmissionRequest() {
        SkinTypeQuizSubmission request = new SkinTypeQuizSubmission();

        int totalAnswers = quizAnswers.size();

        for (int i = 0; i < totalAnswers; i++) {
            QuizAnswerDataHolder answerDataHolder = quizAnswers.get(i);

            switch (i) {
                case 0: {
                    String[] options = {
                            "tight_flaky",
                            "balanced",
                            "shiny_tight",
                            "shiny_pores"
                    };

                    // Reads selectedOptions.get(0), so question 1 needs at least one selection
                    // when this runs.
                    request.skinDescription = options[answerDataHolder.selectedOptions.get(0)];
                    break;
                }

                case 1: {
                    String[] options = {
                            "dark_spot_pigm",
                            "dry_skin",
                            "acne",
                            "rough_texture",
                            "wrinkles"
                    };

                    // Question 2 offers 13 options but only indexes 0 to 4 have a value here; any
                    // other index, including the "others" chip at 12, is skipped. The typed text
                    // is sent separately below.
                    if (answerDataHolder.selectedOptions != null && answerDataHolder.selectedOptions.size() > 0) {
                        request.skinConcerns = new ArrayList<>();

                        for (int concernIndex : answerDataHolder.selectedOptions) {
                            if (concernIndex >= 0 && concernIndex < options.length) {
                                request.skinConcerns.add(options[concernIndex]);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(answerDataHolder.othersText)) {
                        request.skinConcernsOthers = answerDataHolder.othersText;
                    }
                    break;
                }

                case 2: {
                    String[] options = {
                            "very_often",
                            "sometimes",
                            "never"
                    };

                    // Step value 0 maps to "very_often", 1 to "sometimes" and 2 to "never".
                    request.tightnessFreq = options[answerDataHolder.sliderStepValue];
                    break;
                }

                case 3: {
                    String[] options = {
                            "very_often",
                            "sometimes",
                            "never"
                    };

                    request.pimplesFreq = options[answerDataHolder.sliderStepValue];
                    break;
                }

                case 4: {
                    String[] options = {
                            "reddens",
                            "burns",
                            "tans"
                    };

                    request.sunExposureReaction = options[answerDataHolder.selectedOptions.get(0)];
                    break;
                }

                case 5: {
                    String[] options = {
                            "often",
                            "rarely"
                    };

                    request.newProductReaction = options[answerDataHolder.selectedOptions.get(0)];
                    break;
                }

                case 6: {
                    String[] options = {
                            "freq_travel",
                            "reg_makeup",
                            "outdoor_active",
                            "humid_env",
                            "urban_env",
                            "pamper_spa",
                    };

                    // Every selected index on question 7 is mapped directly into the six-value
                    // array, matching the six options built for that question.
                    request.lifestyleEnv = new ArrayList<>();

                    for (int lifestyleIndex : answerDataHolder.selectedOptions) {
                        request.lifestyleEnv.add(options[lifestyleIndex]);
                    }
                    break;
                }
            }
        }
        return request;
    }
    // endregion

    // region onActivityResult_OverRides
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the activity started with request code 1010 comes back OK, this screen closes as
        // well; other codes and results are ignored here.
        switch (requestCode) {
            case 1010:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }
    // endregion

    // region Other_Overrides
    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        // The two full-screen quiz flows slide in from the bottom; the profile-editing flows slide
        // in from the right.
        return submissionType == SubmissionType.SKIN_TYPE_QUIZ ||
                submissionType == SubmissionType.ONBOARDING_QUIZ ? TransitionType.SLIDE_IN_BOTTOM : TransitionType.SLIDE_IN_RIGHT;
    }

    @Override
    protected boolean shouldCheckAuthenticationState() {
        // Onboarding can run before anyone is logged in, and navigateToNextScreen handles a
        // missing user itself, so only that flow skips the authentication check.
        return submissionType != SubmissionType.ONBOARDING_QUIZ;
    }
    // endregion
}
