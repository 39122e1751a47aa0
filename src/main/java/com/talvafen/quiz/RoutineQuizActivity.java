/*
 * Reuses QuizActivity for a three-question routine quiz. The parent onCreate runs fully, then the
 * layout is replaced, injection and binding repeat, and a three-page adapter goes on the newly
 * bound pager. Back steps from page 1 to page 0 and otherwise defers to the parent. The close
 * button and exitQuiz finish at once. showRoutineRecommendations posts a sticky event and
 * finishes, and endQuiz stores that the routine quiz was taken.
 */
package com.talvafen.quiz;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.event.ShowRoutineRecommendationsEvent;
import com.talvafen.quiz.fragments.RoutineQuestion1Fragment;
import com.talvafen.quiz.fragments.RoutineQuestion2Fragment;
import com.talvafen.quiz.fragments.RoutineQuestion3Fragment;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RoutineQuizActivity extends QuizActivity {

    /**
     * Hides QuizActivity's eventBus field; both are injected, and this one carries the routine
     * recommendations event.
     */
    @Inject
    EventBus eventBus;

    /*
        --------------------------------------------------------------------------------------------
        Lifecycle
        --------------------------------------------------------------------------------------------
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the layout set by QuizActivity and rebinds the views
        setContentView(R.layout.activity_routine_quiz);
        // Runs the injection for this class, which also fills its own eventBus field.
        ApplicationTrove.getAppComponent().inject(this);
        ButterKnife.bind(this);

        // Logged in addition to the QuizStart event that the parent onCreate already logged.
        TroveAnalytics.logEvent("and_routine_chall_start");

        GenericFragmentStatePagerAdapter mQuizLayoutAdapter = new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                // Positions 0 to 2 map to routine questions 1 to 3, and the fragments are
                // constructed directly.
                switch (position) {
                    case 0:
                        return new RoutineQuestion1Fragment();
                    case 1:
                        return new RoutineQuestion2Fragment();
                    case 2:
                        return new RoutineQuestion3Fragment();
                }
                // Not reached while getCount returns 3.
                return null;
            }

            @Override public int getCount() {
                return 3;
            }
        };

        this.mQuizPagerLayout.setAdapter(mQuizLayoutAdapter);
        mQuizPagerLayout.setPagingEnabled(false);
        // A limit of 10 exceeds the 2 other pages, so all three pages stay alive.
        mQuizPagerLayout.setOffscreenPageLimit(10);
    }


    /*
        --------------------------------------------------------------------------------------------
        Public Methods
        --------------------------------------------------------------------------------------------
    */
    @Override public void exitQuiz() {
        // Finishes directly instead of going through the back handling, as the parent does.
        finish();
    }

    @Override public void goToPage(int position) {
        this.mQuizPagerLayout.setCurrentItem(position, true);
    }


    /*
        --------------------------------------------------------------------------------------------
        Listeners
        --------------------------------------------------------------------------------------------
    */
    @OnClick(R.id.quizCloseButton) @Override void submit(View v) {
        // Closes the whole quiz; bound to the close button
        CleverTap.logEvent("Skincare Routine Quiz Cancelled");
        finish();
    }

    @Override public void onBackPressed() {
        // Only page 1 steps back here; pages 0 and 2 fall through to QuizActivity.onBackPressed,
        // whose own page rules then apply.
        if (this.mQuizPagerLayout.getCurrentItem() > 0 && this.mQuizPagerLayout.getCurrentItem() < 2) {
            this.mQuizPagerLayout.setCurrentItem(mQuizPagerLayout.getCurrentItem() - 1, true);
        } else {
            super.onBackPressed();
        }
    }


    /*
        --------------------------------------------------------------------------------------------
        Routine Recommendations
        --------------------------------------------------------------------------------------------
    */
    public void showRoutineRecommendations() {
        goToRoutineRecommendations();
    }

    private void goToRoutineRecommendations() {
        // Uses this class's eventBus field; the event is sticky, so a subscriber registered later
        // still receives it.
        this.eventBus.postSticky(new ShowRoutineRecommendationsEvent());
        // Uses finish rather than the back handling, so no cancel or end event is logged.
        finish();
    }

    /*
        --------------------------------------------------------------------------------------------
        Analytics
        --------------------------------------------------------------------------------------------
    */
    @Override public void endQuiz() {
        TroveAnalytics.logEvent("and_routine_chall_end");
        // Stores the routine flag instead of the skin quiz flag that the parent sets.
        settingsManager.setRoutineQuizTaken();
    }
    @Override public void restartQuiz() {
        // Jumps to the first question without animation and, unlike the parent, logs no retake
        // event.
        this.mQuizPagerLayout.setCurrentItem(0, false);
    }
}
