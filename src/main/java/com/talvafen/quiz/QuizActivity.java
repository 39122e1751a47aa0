/*
 * Hosts an eleven-page quiz in a pager: an intro page, nine question pages and a result page, all
 * supplied by an anonymous adapter. Page moves go through setCurrentItem calls from goToPage,
 * retakeQuiz, restartQuiz and the back handling. A page listener hides the close button and title
 * on the intro and result pages. Leaving before the result logs a cancel event with a count of
 * answered questions, and analytics names are tagged with the base activity's screenSource or
 * screenCurrent. showProducts posts a sticky event and closes the screen, while endQuiz only
 * records that the quiz was taken.
 */
package com.talvafen.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.custom.SwipeableViewPager;
import com.talvafen.event.ShowProductRecommendationsEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.quiz.fragments.Question1Fragment;
import com.talvafen.quiz.fragments.Question2Fragment;
import com.talvafen.quiz.fragments.Question3Fragment;
import com.talvafen.quiz.fragments.Question4Fragment;
import com.talvafen.quiz.fragments.Question5Fragment;
import com.talvafen.quiz.fragments.Question6Fragment;
import com.talvafen.quiz.fragments.Question7Fragment;
import com.talvafen.quiz.fragments.Question8Fragment;
import com.talvafen.quiz.fragments.Question9Fragment;
import com.talvafen.quiz.fragments.QuizIntroFragment;
import com.talvafen.quiz.fragments.QuizResultFragment;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class QuizActivity extends TroveBaseActivity {

    public static final String EXTRA_ROUTINE_QUIZ_AFTER_RESULT = "EXTRA_ROUTINE_QUIZ_AFTER_RESULT";

    @BindView(R.id.quiz_view_pager)
    SwipeableViewPager mQuizPagerLayout;

    @BindView(R.id.textViewQuizTitle)
    TextView mTextViewQuizTitle;

    @BindView(R.id.quizCloseButton)
    ImageView mQuizCloseButton;

    private GenericFragmentStatePagerAdapter mQuizLayoutAdapter;

    @Inject
    SettingsManager settingsManager;

    /**
     * Carries the sticky product-recommendation event in goToProducts; RoutineQuizActivity
     * declares its own eventBus field that hides this one.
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
        // The layout must be set before ButterKnife.bind, which looks up the pager, title and
        // close button in it.
        setContentView(R.layout.activity_quiz);
        ApplicationTrove.getAppComponent().inject(this);
        ButterKnife.bind(this);
        screenCurrent = "QUIZ";

        // The event name joins a fixed prefix with the base activity's screenSource, so each entry
        // point logs its own start event.
        TroveAnalytics.logEvent("QuizStart_" + screenSource);

        mQuizLayoutAdapter = new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position maps to page: 0 is the intro, 1 to 9 show the question with that
                // number, and 10 is the result. onPageSelected, submit and onBackPressed rely on
                // the same 0 and 10 bounds.
                switch (position) {
                    case 0:
                        return QuizIntroFragment.newInstance();
                    case 1:
                        return Question1Fragment.newInstance();
                    case 2:
                        return Question2Fragment.newInstance();
                    case 3:
                        return Question3Fragment.newInstance();
                    case 4:
                        return Question4Fragment.newInstance();
                    case 5:
                        return Question5Fragment.newInstance();
                    case 6:
                        return Question6Fragment.newInstance();
                    case 7:
                        return Question7Fragment.newInstance();
                    case 8:
                        return Question8Fragment.newInstance();
                    case 9:
                        return Question9Fragment.newInstance();
                    case 10:
                        return QuizResultFragment.newInstance();
                }
                // Not reached while getCount returns 11, since the pager asks only for positions 0
                // to 10.
                return null;
            }

            @Override
            public int getCount() {
                // Changing this count also means changing the hard-coded 10 in onPageSelected and
                // onBackPressed.
                return 11;
            }
        };

        mQuizPagerLayout.setAdapter(mQuizLayoutAdapter);
        mQuizPagerLayout.setPagingEnabled(false);
        // A limit of 10 on an 11-page pager keeps every page alive from any position; from page 0,
        // pages 1 to 10 are all within reach. Fragments are therefore not torn down and rebuilt
        // while moving back and forth.
        mQuizPagerLayout.setOffscreenPageLimit(10);

        // Added after setAdapter, so it is not told about the initial page 0; the header's first
        // visibility comes from the layout.
        mQuizPagerLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The intro and result pages show neither the close button nor the title, and
                // every question page shows both.
                if (position == 0 || position == 10) {
                    mQuizCloseButton.setVisibility(View.GONE);
                    mTextViewQuizTitle.setVisibility(View.GONE);
                } else {
                    mQuizCloseButton.setVisibility(View.VISIBLE);
                    mTextViewQuizTitle.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /*
        --------------------------------------------------------------------------------------------
        Public Methods
        --------------------------------------------------------------------------------------------
    */
    public void exitQuiz() {
        // Goes through the back handling, so in this class exitQuiz on a question page steps back
        // one page instead of leaving.
        onBackPressed();
    }

    public void goToPage(int position) {
        // Animates the move; callers pass a page index from 0 to 10.
        mQuizPagerLayout.setCurrentItem(position, true);
    }

    /*
        --------------------------------------------------------------------------------------------
        Listeners
        --------------------------------------------------------------------------------------------
    */
    @OnClick(R.id.quizCloseButton)
    void submit(View v) {
        // Pages 0 and 1 count as zero answers. From page p above 1 the count is p minus 1; closing
        // on page 4, where question 4 is shown, reports 3 answered.
        int currentPosition = mQuizPagerLayout.getCurrentItem();
        int questionsCompleted = 0;

        if (currentPosition > 1) {
            questionsCompleted = (currentPosition - 1);
        }

        CleverTap.logEvent(
                "Skin Type Quiz Cancelled",
                new EventProperty().put("Questions Answered", questionsCompleted).build()
        );

        // Finishes directly, so unlike leaving through back navigation no QuizEnd event is logged.
        finish();
    }

    @OnClick(R.id.textViewQuizTitle)
    void retakeQuiz() {
        // A tap on the title returns to the intro page with animation and, unlike restartQuiz,
        // logs nothing.
        mQuizPagerLayout.setCurrentItem(0, true);
    }

    @Override
    public void onBackPressed() {
        // Pages 1 to 9 step back one page; only the intro and result pages leave the screen.
        if (mQuizPagerLayout.getCurrentItem() > 0 && mQuizPagerLayout.getCurrentItem() < 10) {
            mQuizPagerLayout.setCurrentItem(mQuizPagerLayout.getCurrentItem() - 1, true);
        } else {
            // Same count as in submit; leaving from the result page logs no cancel, since the
            // quiz was completed.
            int currentPosition = mQuizPagerLayout.getCurrentItem();
            int questionsCompleted = 0;

            if (currentPosition > 1) {
                questionsCompleted = (currentPosition - 1);
            }

            if (currentPosition < 10) {
                CleverTap.logEvent(
                        "Skin Type Quiz Cancelled",
                        new EventProperty().put("Questions Answered", questionsCompleted).build()
                );
            }

            // Logged on both exit pages, whether or not a cancel was recorded.
            TroveAnalytics.logEvent("QuizEnd_" + screenSource);
            super.onBackPressed();
        }
    }

    /*
        --------------------------------------------------------------------------------------------
        Analytics
        --------------------------------------------------------------------------------------------
    */
    public void showProducts() {
        // Tagged with screenCurrent, which onCreate set to QUIZ, rather than with screenSource.
        TroveAnalytics.logEvent("ProductsStart_" + screenCurrent);
        goToProducts();
    }

    private void goToProducts() {
        // Sticky, so a subscriber that registers after this screen closes still receives the
        // event.
        eventBus.postSticky(new ShowProductRecommendationsEvent());
        // Calls the base activity's back handling directly, skipping this class's page stepping
        // and cancel logging.
        super.onBackPressed();
    }

    public void endQuiz() {
        TroveAnalytics.logEvent("QuizComplete_" + screenSource);
        // Logs completion and stores the taken flag; it neither moves pages nor leaves the screen.
        settingsManager.setQuizTaken();
    }

    public void restartQuiz() {

        TroveAnalytics.logEvent("QuizRetake_" + screenSource);
        // Jumps to the intro page without animation, after logging the retake.
        mQuizPagerLayout.setCurrentItem(0, false);
    }
}
