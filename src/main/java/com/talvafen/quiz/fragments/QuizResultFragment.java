/*
 * Shows the skin-type result at the end of the quiz and submits the answers. The result is worked
 * out in setUserVisibleHint once the page becomes visible: question 3's answer picks a base type,
 * and a matching sensitive variant replaces it when question 6, 7 or 8 has the triggering answer.
 * That step fills the views, keeps a QuizResult for sharing, and calls saveQuizResult, which gets
 * a Firebase ID token, submits every stored answer, refreshes and saves the user, then posts
 * update events and logs a completion event. An intent extra decides whether the main button leads
 * to the routine quiz or to product recommendations.
 */
package com.talvafen.quiz.fragments;

import static com.talvafen.utils.Utils.getEnglishStringResource;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.ShareBottomSheetDialog;
import com.talvafen.event.ChallengesUpdatedEvent;
import com.talvafen.event.TrovePointsHistoryUpdatedEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.models.QuizResult;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.quiz.QuizManager;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class QuizResultFragment extends QuizBaseFragment {
    /**
     * The views below are bound by ButterKnife in onCreateView and released in onDestroyView.
     */
    @BindView(R.id.resultTypeImageView)
    ImageView resultTypeImageView;
    @BindView(R.id.resultTypeTextView)
    TextView resultTypeTextView;
    @BindView(R.id.resultInfoTextView)
    TextView resultInfoTextView;
    @BindView(R.id.layout_share)
    ConstraintLayout shareLayout;
    @BindView(R.id.buttonSeeProductRecommendations)
    Button seeProductRecommendationsButton;
    @BindView(R.id.layout_progress)
    ConstraintLayout progressLayout;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    /**
     * Holds the submit request started by saveQuizResult so onDestroyView can unsubscribe it.
     */
    private Subscription mSubscription;
    private Unbinder unbinder;

    /**
     * Filled by the app component in onAttach, before any view is created.
     */
    @Inject
    UserDao userDao;
    @Inject
    EventBus eventBus;
    @Inject
    TroveApiFacade troveApiFacade;

    /**
     * Built in setUserVisibleHint and read by onShareClick to fill the shared layout.
     */
    private QuizResult quizResult;
    /**
     * Read from the host activity's intent extras in onViewCreated; false when the extras or the
     * key are missing.
     */
    private boolean showRoutineQuiz;

    public static QuizResultFragment newInstance() {
        QuizResultFragment quizResultFragment =  new QuizResultFragment();
        // Starts hidden, so the result is not computed until setUserVisibleHint(true) is called
        // for this fragment.
        quizResultFragment.setUserVisibleHint(false);
        return quizResultFragment;
    }

    @OnClick(R.id.buttonSeeProductRecommendations)
    void goToProductRecommendations() {
        // In routine mode the routine quiz opens and the quiz activity finishes; otherwise the
        // host shows products.
        if (showRoutineQuiz){
            navigator.showRoutineQuizScreen(getActivity(), "QUIZ_RESULT");
            getActivity().finish();
        } else{
            activity.showProducts();
        }
    }

    @OnClick(R.id.textView_retakeQuiz)
    void retakeQuiz() {
        CleverTap.logButtonClicked("Retake Routine Quiz");
        // Stored answers are cleared before restarting, so the new run does not begin with the
        // previous answers.
        QuizManager.resetQuizData();
        activity.restartQuiz();
    }

    @OnClick(R.id.btn_close)
    void onCloseQuiz() {
        activity.finish();
    }

    @OnClick(R.id.layout_share)
    public void onShareClick() {
        // The share card is a separate layout inflated without a parent and filled from quizResult
        // rather than copied from the on-screen views.
        View sharedView = View.inflate(activity, R.layout.layout_quiz_result_share, null);
        ImageView shareImageView = sharedView.findViewById(R.id.resultTypeImageView);
        TextView shareTypeTextView = sharedView.findViewById(R.id.resultTypeTextView);
        TextView shareInfoTextView = sharedView.findViewById(R.id.resultInfoTextView);
        shareImageView.setImageResource(quizResult.getSkinImageResource());
        shareTypeTextView.setText(quizResult.getSkinType());
        shareInfoTextView.setText(quizResult.getSkinText());
        int sharedViewWidth = getResources().getDimensionPixelSize(R.dimen.quiz_result_share_view_width);
        // Measuring with an exact width and an unspecified height gives the detached view its
        // size; for example, a 360px width dimension yields a card 360px wide and as tall as its
        // content needs.
        sharedView.measure(View.MeasureSpec.makeMeasureSpec(sharedViewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        TroveAnalytics.logEvent("ResultShareButtonClicked");
        new ShareBottomSheetDialog(activity, sharedView, "QUIZ_RESULT").show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding happens only alongside the first inflation, so the bound fields
        // point at the cached contentView.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.quiz_result, container, false);
            // set up UI
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getBoolean returns false when the key is absent, so an intent without the extra keeps
        // the product-recommendations wording.
        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle!=null){
            showRoutineQuiz = bundle.getBoolean("EXTRA_ROUTINE_QUIZ_AFTER_RESULT");
        }

        if(showRoutineQuiz){
            seeProductRecommendationsButton.setText(R.string.continue_to_routine_quiz);
        } else {
            seeProductRecommendationsButton.setText(R.string.skin_report_see_product_recommendations);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops the submit chain's success or error callbacks from touching views
        // after they are gone.
        if (null != mSubscription) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // QA3 is the stored position of the question 3 answer. It picks typePos 0 to 3, and
            // any value outside 0 to 2 falls to the oily case.
            int QA3 = QuizManager.questionThreeAnswer;
            // The defaults are the normal-type texts with the oily image. Each case overrides only
            // what differs, so case 1 keeps the normal texts and case 3 keeps the oily image.
            int skinTypeImageRes = R.drawable.ic_result_oily;
            int skinTypeTextRes = R.string.skin_type_normal;
            int skinTypeInfoTextRes = R.string.quiz_result_normal;
            int skinTypeAnalyticsRes = R.string.skin_type_normal_analytics;
            int typePos;

            switch (QA3) {
                case 0:
                    typePos = 0;
                    skinTypeImageRes = R.drawable.ic_result_dry;
                    skinTypeTextRes = R.string.skin_type_dry;
                    skinTypeInfoTextRes = R.string.quiz_result_dry;
                    skinTypeAnalyticsRes = R.string.skin_type_dry_analytics;
                    break;

                case 1:
                    typePos = 1;
                    skinTypeImageRes = R.drawable.ic_result_normal;
                    break;

                case 2:
                    typePos = 2;
                    skinTypeImageRes = R.drawable.ic_result_combination;
                    skinTypeTextRes = R.string.skin_type_combination;
                    skinTypeInfoTextRes = R.string.quiz_result_combination;
                    skinTypeAnalyticsRes = R.string.skin_type_combination_analytics;
                    break;

                case 3:
                default:
                    typePos = 3;
                    skinTypeTextRes = R.string.skin_type_oily;
                    skinTypeInfoTextRes = R.string.quiz_result_oily;
                    skinTypeAnalyticsRes = R.string.skin_type_oily_analytics;
                    break;
            }

            // A question 6 answer at position 0 swaps in the sensitive variant of the base type
            // while keeping the base type's image.
            if (QuizManager.questionSixAnswer == 0) {  //question 6 answer
                switch (typePos) {
                    case 0:
                        skinTypeTextRes = R.string.skin_type_sensitive_dry;
                        skinTypeImageRes = R.drawable.ic_result_dry;
                        skinTypeInfoTextRes = R.string.quiz_result_sensitive_dry;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_dry_analytics;
                        break;

                    case 1:
                        skinTypeTextRes = R.string.skin_type_sensitive;
                        skinTypeImageRes = R.drawable.ic_result_normal;
                        skinTypeInfoTextRes = R.string.quiz_result_normal;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_analytics;
                        break;

                    case 2:
                        skinTypeTextRes = R.string.skin_type_sensitive_combination;
                        skinTypeImageRes = R.drawable.ic_result_combination;
                        skinTypeInfoTextRes = R.string.quiz_result_sensitive_combination;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_combination_analytics;
                        break;

                    case 3:
                        skinTypeTextRes = R.string.skin_type_sensitive_oily;
                        skinTypeImageRes = R.drawable.ic_result_oily;
                        skinTypeInfoTextRes = R.string.quiz_result_sensitive_oily;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_oily_analytics;
                        break;
                }
            }

            // Question 7 at position 1 applies the same sensitive mapping, so any one of the three
            // triggers gives the same final result.
            if (QuizManager.questionSevenAnswer == 1) {  //question 7 answer
                switch (typePos) {
                    case 0:
                        skinTypeTextRes = R.string.skin_type_sensitive_dry;
                        skinTypeImageRes = R.drawable.ic_result_dry;
                        skinTypeInfoTextRes = R.string.quiz_result_sensitive_dry;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_dry_analytics;
                        break;

                    case 1:
                        skinTypeTextRes = R.string.skin_type_sensitive;
                        skinTypeImageRes = R.drawable.ic_result_normal;
                        skinTypeInfoTextRes = R.string.quiz_result_normal;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_analytics;
                        break;

                    case 2:
                        skinTypeTextRes = R.string.skin_type_sensitive_combination;
                        skinTypeImageRes = R.drawable.ic_result_combination;
                        skinTypeInfoTextRes = R.string.quiz_result_sensitive_combination;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_combination_analytics;
                        break;

                    case 3:
                        skinTypeTextRes = R.string.skin_type_sensitive_oily;
                        skinTypeImageRes = R.drawable.ic_result_oily;
                        skinTypeInfoTextRes = R.string.quiz_result_sensitive_oily;
                        skinTypeAnalyticsRes = R.string.skin_type_sensitive_oily_analytics;
                        break;
                }
            }

            // Question 8 at position 0 gives the same sensitive result; branches 1 and 3 skip
            // fields that the base case already set to those values. Example: QA3 of 2 with a
            // question 8 answer of 0 gives the sensitive combination text with the combination
            // image.
            if (QuizManager.questionEightAnswer == 0) {
                if (typePos == 0) {
                    skinTypeTextRes = R.string.skin_type_sensitive_dry;
                    skinTypeImageRes = R.drawable.ic_result_dry;
                    skinTypeInfoTextRes = R.string.quiz_result_sensitive_dry;
                    skinTypeAnalyticsRes = R.string.skin_type_sensitive_dry_analytics;
                } else if (typePos == 1) {
                    skinTypeTextRes = R.string.skin_type_sensitive;
                    skinTypeImageRes = R.drawable.ic_result_normal;
                    skinTypeAnalyticsRes = R.string.skin_type_sensitive_analytics;
                } else if (typePos == 2) {
                    skinTypeTextRes = R.string.skin_type_sensitive_combination;
                    skinTypeImageRes = R.drawable.ic_result_combination;
                    skinTypeInfoTextRes = R.string.quiz_result_sensitive_combination;
                    skinTypeAnalyticsRes = R.string.skin_type_sensitive_combination_analytics;
                } else if (typePos == 3) {
                    skinTypeTextRes = R.string.skin_type_sensitive_oily;
                    skinTypeInfoTextRes = R.string.quiz_result_sensitive_oily;
                    skinTypeAnalyticsRes = R.string.skin_type_sensitive_oily_analytics;
                }
            }

            // When the check passes, the views, the shareable QuizResult and the skin-type user
            // property are set, the host is told the quiz ended, and the result is saved.
            if ( skinTypeImageRes!=-1 && skinTypeTextRes!=-1 && skinTypeInfoTextRes!=-1) {
                resultTypeImageView.setImageResource(skinTypeImageRes);
                resultTypeTextView.setText(getString(R.string.quiz_result_type_title) + " " + getString(skinTypeTextRes));
                resultInfoTextView.setText(skinTypeInfoTextRes);

                quizResult = new QuizResult(skinTypeImageRes, getString(R.string.quiz_result_type_title)
                        + " " + getString(skinTypeTextRes), getString(skinTypeInfoTextRes));

                shareLayout.setVisibility(View.VISIBLE);

                TroveAnalytics.setUserProperty("skinType", getString(skinTypeAnalyticsRes));
                activity.endQuiz();

                saveQuizResult(getString(skinTypeTextRes), getString(skinTypeAnalyticsRes));
            }

            // Routine mode hides sharing and shows the close button. It runs after the block
            // above, so it overrides the share layout being made visible there.
            if (showRoutineQuiz){
                shareLayout.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
            }
        }
    }

    private void saveQuizResult(String skinType, String skinTypeAnalytics) {
        // The loading state hides the main button until the submit chain ends or fails, or until
        // sign-in is needed.
        setLoadingVisible(true);
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // With false, the cached ID token is reused unless it has expired, rather than a
            // refresh being forced.
            firebaseUser.getIdToken(false).addOnCompleteListener(task -> {
                // The token can arrive after the view is destroyed; returning here avoids touching
                // unbound views.
                if (getView() == null) {
                    return;
                }
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // The stored token is written and saved only when it differs from the new one.
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    int Q1 = QuizManager.questionOneAnswer;
                    int Q2 = QuizManager.questionTwoAnswer;
                    int Q3 = QuizManager.questionThreeAnswer;
                    ArrayList<Integer> Q4 = QuizManager.questionFourAnswer;
                    int Q5 = QuizManager.questionFiveAnswer;
                    int Q6 = QuizManager.questionSixAnswer;
                    int Q7 = QuizManager.questionSevenAnswer;
                    int Q8 = QuizManager.questionEightAnswer;
                    ArrayList<Integer> Q9 = QuizManager.questionNineAnswer;

                    // Submits all nine answers plus the analytics result, then fetches the user
                    // again and saves it locally. map hands back the submit response, so the
                    // subscriber receives that and not the user.
                    mSubscription = troveApiFacade.submitQuiz(Q1, Q2, Q3, Q4, Q5, Q6, Q7, Q8, Q9, skinTypeAnalytics)
                            .flatMap(genericResponse -> troveApiFacade
                                    .refreshUser()
                                    .doOnNext(user -> userDao.saveUser(user))
                                    .map(user -> genericResponse))
                            .subscribe(response -> {
                                Log.e(QuizResultFragment.class.toString(), "Quiz Submitted");
                                setLoadingVisible(false);
                                // Sticky events stay on the bus, so screens that register later
                                // still receive them and can reload challenges, points history and
                                // points.
                                eventBus.postSticky(new ChallengesUpdatedEvent());
                                eventBus.postSticky(new TrovePointsHistoryUpdatedEvent());
                                eventBus.postSticky(new TrovePointsUpdatedEvent());
                                logSkinTypeQuizCompletedEvent(skinTypeAnalytics);
                            }, error -> {
                                utils.showErrorDialog(activity, error);
                                setLoadingVisible(false);
                            });
                } else {
                    utils.showErrorDialog(activity, task.getException());
                    setLoadingVisible(false);
                }
            });
        } else {
            // Without a signed-in user nothing is submitted; the sign-in screen opens instead.
            setLoadingVisible(false);
            navigator.showSignInScreen(activity);
        }
    }

    private void logSkinTypeQuizCompletedEvent(String skinAnalytics) {
        int Q1 = QuizManager.questionOneAnswer;
        // Question 2 is logged as female for position 0 and as male for any other value.
        String Q2 =
                (QuizManager.questionTwoAnswer == 0) ? getEnglishStringResource(activity, R.string.gender_type_female_analytics)
                        : getEnglishStringResource(activity, R.string.gender_type_male_analytics);
        // The stored answer text fields hold string resource IDs resolved through
        // getEnglishStringResource, while Q1 is sent as its raw position.
        String Q3 = getEnglishStringResource(activity, QuizManager.q3aText);
        List<String> Q4 = new ArrayList<>();
        for (int stringResource : QuizManager.q4aTexts) {
            Q4.add(getEnglishStringResource(activity, stringResource));
        }
        String Q5 = getEnglishStringResource(activity, QuizManager.q5aText);
        String Q6 = getEnglishStringResource(activity, QuizManager.q6aText);
        String Q7 = getEnglishStringResource(activity, QuizManager.q7aText);
        String Q8 = getEnglishStringResource(activity, QuizManager.q8aText);
        List<String> Q9 = new ArrayList<>();
        for (int stringResource : QuizManager.q9aTexts) {
            Q9.add(getEnglishStringResource(activity, stringResource));
        }
        // Each answer goes under its own property key, alongside the analytics name of the result.
        CleverTap.logEvent("Skin Type Quiz Completed", new EventProperty()
                .put("Result", skinAnalytics)
                .put("Q1 Answer", Q1)
                .put("Q2 Answer", Q2)
                .put("Q3 Answer", Q3)
                .put("Q4 Answer", Q4)
                .put("Q5 Answer", Q5)
                .put("Q6 Answer", Q6)
                .put("Q7 Answer", Q7)
                .put("Q8 Answer", Q8)
                .put("Q9 Answer", Q9)
                .build());
    }

    private void setLoadingVisible(boolean loading) {
        // Progress and the main button are shown mutually exclusively, so the user cannot press
        // the button while a submit is running.
        progressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        seeProductRecommendationsButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
