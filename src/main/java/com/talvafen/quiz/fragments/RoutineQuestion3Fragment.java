/*
 * Final routine-quiz page: a multi-choice list of five answers that allows at most two selections
 * and needs at least one before the next button does anything. On next it copies the chosen answer
 * numbers and title resources into RoutineQuizManager, ends the quiz, and submits the answers of
 * all three pages to the API, refreshing the stored Firebase ID token first. On success it logs a
 * reporting event with the answers and results and asks RoutineQuizActivity to show the
 * recommendations; on failure it shows an error dialog. The open request is kept in subscription
 * so onDestroyView can cancel it.
 */
package com.talvafen.quiz.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.ExceptLastDividerItemDecoration;
import com.talvafen.models.RoutineRecommendation;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.quiz.RoutineQuizActivity;
import com.talvafen.quiz.RoutineQuizManager;
import com.talvafen.quiz.adapter.QuizContentAdapter;
import com.talvafen.quiz.models.RoutineAnswerItemCheckbox;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class RoutineQuestion3Fragment extends QuizQuestionFragment {

    /**
     * Overlay shown while the quiz is being submitted; toggled only through setLoadingVisible.
     */
    private ViewGroup progressLayout;
    /**
     * Declared in this class and filled by this class's own members injector, apart from the
     * base-fragment field of the same type.
     */
    @Inject
    TroveApiFacade troveApiFacade;
    /**
     * Holds the pending submitRoutineQuiz request so it can be cancelled in onDestroyView.
     */
    private Subscription subscription;

    public RoutineQuestion3Fragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView, so troveApiFacade and the base fields
        // are set before any click handler can use them.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops the success or error callbacks from touching progressLayout or the
        // activity after the view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Items and adapter are built only once; the check keeps a recreated view from adding the
        // five answers to mItems again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.routine_quiz_question_3, container, false);
            progressLayout = contentView.findViewById(R.id.layout_progress);
            nextButton = contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(view -> {
                // With nothing selected only a toast is shown, so nothing is stored and nothing is
                // submitted.
                if (mAdapter.getSelectedItemCount() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.quizMinimumSelection),
                            Toast.LENGTH_LONG).show();
                } else {
                    List<Integer> answers = new ArrayList<>();
                    //Have to keep this as it funnels into clevertap
                    List<Integer> answerStrings = new ArrayList<>();
                    // Each selected position becomes answer position + 1 plus that row's title
                    // resource; for example, positions 0 and 3 give answers 1 and 4.
                    for (Integer selectedItem : mAdapter.getSelectedPositions()) {
                        answers.add(selectedItem + 1);
                        RoutineAnswerItemCheckbox item =
                                (RoutineAnswerItemCheckbox) mItems.get(selectedItem);
                        answerStrings.add(item.getTitleResId());
                    }

                    // Clearing first makes a retaken quiz replace the earlier selections rather
                    // than add to them.
                    RoutineQuizManager.questionThreeAnswer.clear();
                    RoutineQuizManager.questionThreeAnswer.addAll(answers);
                    RoutineQuizManager.q3aTexts.clear();
                    RoutineQuizManager.q3aTexts.addAll(answerStrings);
                    activity.endQuiz();
                    saveRoutineQuiz();
                }
            });
            previousButton = contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(view -> {
                activity.goToPage(1);
            });

            mItems.add(new RoutineAnswerItemCheckbox(1,
                    R.string.routine_quiz_question3_option1_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemCheckbox(2,
                    R.string.routine_quiz_question3_option2_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemCheckbox(3,
                    R.string.routine_quiz_question3_option3_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemCheckbox(4,
                    R.string.routine_quiz_question3_option4_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemCheckbox(5,
                    R.string.routine_quiz_question3_option5_text).withEnabled(true));
            mAdapter = new QuizContentAdapter(mItems, this);
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(SelectableAdapter.Mode.MULTI);
            // Once two rows are selected, a tap can only deselect a selected row; a tap on an
            // unselected row shows a toast and changes nothing. For example, with rows 1 and 2
            // selected, tapping row 2 leaves only row 1, and tapping row 4 leaves both.
            mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {

                if (mAdapter.getSelectedItemCount() >= 2) {
                    if (mAdapter.getSelectedPositions().contains(position)) {
                        mAdapter.toggleSelection(position);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.quizMaximumSelection),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    mAdapter.toggleSelection(position);
                }

                return true;
            });

            mRecyclerView = contentView.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(createNewLinearLayoutManager());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new ExceptLastDividerItemDecoration(activity,
                    DividerItemDecoration.VERTICAL));
        }
        return contentView;
    }

    /**
     * Shows the progress overlay, then needs a signed-in Firebase user; with none it hides the
     * overlay and opens the sign-in screen without submitting.
     */
    private void saveRoutineQuiz() {
        setLoadingVisible(true);
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        if (currentUser != null) {
            // getIdToken(false) can return the cached token without forcing a refresh; registering
            // the listener with the activity ties it to that activity's lifecycle.
            currentUser.getIdToken(false).addOnCompleteListener(activity, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();

                    // The token is written and saved only when it differs from the stored one.
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    // Sends the values stored by all three pages; on success the callback builds
                    // the reporting event and then shows the recommendations.
                    subscription = troveApiFacade.submitRoutineQuiz(RoutineQuizManager.questionOneAnswer,
                                    RoutineQuizManager.questionTwoAnswer,
                                    RoutineQuizManager.questionThreeAnswer)
                            .subscribe(routineRecommendations -> {
                                        List<String> q3Answer = new ArrayList<>();
                                        // Each Q3 title resource is turned into text through
                                        // Utils.getEnglishStringResource, so the event holds text
                                        // rather than resource ids.
                                        for (int q3aText : RoutineQuizManager.q3aTexts) {
                                            q3Answer.add(Utils.getEnglishStringResource(activity, q3aText));
                                        }
                                        List<String> resultStrings = new ArrayList<>();
                                        // Result holds the enum name of each returned
                                        // recommendation's routine type, in the order they were
                                        // received.
                                        for (RoutineRecommendation routineRecommendation : routineRecommendations) {
                                            resultStrings.add(routineRecommendation.getRoutineType().name());
                                        }
                                        // Q3 Answer goes into the event as an array, while Result
                                        // goes in as a list.
                                        String[] q3AnswerArray = q3Answer.toArray(new String[q3Answer.size()]);
                                        CleverTap.logEvent("Skincare Routine Quiz Submitted",
                                                new EventProperty()
                                                        .put("Q1 Answer", Utils.getEnglishStringResource(activity,
                                                                RoutineQuizManager.q1aText))
                                                        .put("Q2 Answer", Utils.getEnglishStringResource(activity,
                                                                RoutineQuizManager.q2aText))
                                                        .put("Q3 Answer", q3AnswerArray)
                                                        .put("Result", resultStrings)
                                                        .build());

                                        Log.e("Routine Quiz", "Routine Quiz Submitted");
                                        // The overlay is hidden before the activity switches to
                                        // the recommendations view.
                                        setLoadingVisible(false);
                                        ((RoutineQuizActivity) activity).showRoutineRecommendations();
                                    },
                                    throwable -> {
                                        // A failed request shows an error dialog and hides the
                                        // overlay; the stored answers are kept.
                                        utils.showErrorDialog(activity, throwable);
                                        setLoadingVisible(false);
                                    });
                } else {
                    // A failed token request shows an error dialog and makes no API call.
                    utils.showErrorDialog(activity, task.getException());
                    setLoadingVisible(false);
                }
            });
        } else {
            setLoadingVisible(false);
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the overlay takes no layout space while hidden.
     */
    private void setLoadingVisible(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
