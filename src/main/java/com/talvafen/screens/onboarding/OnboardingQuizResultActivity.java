/*
 * Shows the onboarding quiz results as a ViewPager2 of pages built from answers passed in the
 * start intent. Swiping is disabled, so only the back and next buttons change the page. Finishing
 * the pages, or pressing skip, leaves onboarding. The stored user is passed to
 * updateUserProfilePostOnboarding before the home screen opens; authentication opens instead when
 * no user is stored.
 */
package com.talvafen.screens.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.quiz.QuizAnswerDataHolder;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class OnboardingQuizResultActivity extends BaseActivity {
    private static final String TAG = "OnboardingQuizResultActivity";
    public static final String EXTRA_QUIZ_ANSWERS = "EXTRA_QUIZ_ANSWERS";

    @BindView(R.id.onboarding_quiz_result_ivBackground)
    ImageView ivBackground;
    @BindView(R.id.onboarding_quiz_result_viewPager)
    ViewPager2 viewPager;

    private List<QuizAnswerDataHolder> quizAnswers;
    private OnboardingQuizResultPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onboarding_quiz_result;
    }

    @Override
    protected void getIntentData(Bundle intentExtras) {
        if (intentExtras.getString(EXTRA_QUIZ_ANSWERS) != null) {
            // The answers arrive as a string extra. Without it, quizAnswers stays null and that
            // null is handed to the pager adapter in setupUI.
            quizAnswers = Parser.getInstance().parseQuizAnswers(intentExtras.getString(EXTRA_QUIZ_ANSWERS));
        }
    }

    @Override
    protected boolean shouldCheckAuthenticationState() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        GlideApp.with(this)
                .load(R.drawable.bg_onboarding_quiz)
                .into(ivBackground);

        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);

        pagerAdapter = new OnboardingQuizResultPagerAdapter(this, quizAnswers);
        viewPager.setAdapter(pagerAdapter);
        // Disabling user input keeps every page change inside onBackClick and onNextClick.
        viewPager.setUserInputEnabled(false);
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        int currentItem = viewPager.getCurrentItem();
        // On page 0 there is no earlier page, so back closes the activity instead.
        if (currentItem > 0) {
            viewPager.setCurrentItem(--currentItem);
        } else {
            finish();
        }
    }

    @OnClick(R.id.onboarding_quiz_result_btnCTA)
    public void onNextClick() {
        int currentItem = viewPager.getCurrentItem();
        // With two pages, next on page 0 moves to page 1; on page 1 the check 1 < 1 fails and
        // onboarding is left.
        if (currentItem < viewPager.getAdapter().getItemCount() - 1) {
            viewPager.setCurrentItem(++currentItem);
        } else {
            navigateToNextScreen();
        }
    }

    @OnClick(R.id.onboarding_quiz_result_tvSkip)
    public void onSkipClick() {
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        User userInfo = PrefHelpers.getCurrentUserInfo();
        if (userInfo != null) {
            showLoading(0);
            // doOnTerminate runs on both success and error, so the loader is hidden and the home
            // screen opened whatever the update result; an error is only logged.
            compositeDisposable.add(TroveApp.getInstance().updateUserProfilePostOnboarding(userInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        hideLoading();
                        Navigator.showHomeScreen(this, true);
                        finish();
                    })
                    .subscribe(user -> {
                    }, error -> Log.e(TAG, error.getLocalizedMessage(), error)));
        } else {
            // With no stored user there is no profile to update, so the user is sent to
            // authentication and this screen closes.
            Navigator.showAuthenticationScreen(this, true);
            finish();
        }
    }

    /**
     * Text resources for one result chart. Each constant carries a title and a description for a
     * good outcome and for a bad outcome, plus a chart title, and the getters return them
     * unchanged.
     */
    public enum OnboardingChart {
        STRESS_LEVELS(R.string.onboarding_quiz_result_1_title_good, R.string.onboarding_quiz_result_1_title_bad, R.string.onboarding_quiz_result_1_description_good,
                R.string.onboarding_quiz_result_1_description_bad, R.string.onboarding_quiz_result_1_chart_title),
        SLEEP_PATTERNS(R.string.onboarding_quiz_result_2_title_good, R.string.onboarding_quiz_result_2_title_bad, R.string.onboarding_quiz_result_2_description_good,
                R.string.onboarding_quiz_result_2_description_bad, R.string.onboarding_quiz_result_2_chart_title);

        private int goodTitleResId;
        private int badTitleResId;
        private int goodDescResId;
        private int badDescResId;
        private int chartTitleResId;

        OnboardingChart(int goodTitleResId, int badTitleResId, int goodDescResId, int badDescResId, int chartTitleResId) {
            this.goodTitleResId = goodTitleResId;
            this.badTitleResId = badTitleResId;
            this.goodDescResId = goodDescResId;
            this.badDescResId = badDescResId;
            this.chartTitleResId = chartTitleResId;
        }

        public int getBadDescResId() {
            return badDescResId;
        }

        public int getBadTitleResId() {
            return badTitleResId;
        }

        public int getChartTitleResId() {
            return chartTitleResId;
        }

        public int getGoodDescResId() {
            return goodDescResId;
        }

        public int getGoodTitleResId() {
            return goodTitleResId;
        }
    }
}
