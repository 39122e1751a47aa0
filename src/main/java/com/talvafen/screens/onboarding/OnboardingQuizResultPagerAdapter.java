/*
 * Gives a ViewPager2 one result page per OnboardingChart constant. Page i pairs constant i with
 * quizAnswers entry i.
 */
package com.talvafen.screens.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.screens.quiz.QuizAnswerDataHolder;

import java.util.List;

public class OnboardingQuizResultPagerAdapter extends FragmentStateAdapter {
    private List<QuizAnswerDataHolder> quizAnswers;

    public OnboardingQuizResultPagerAdapter(FragmentActivity fragmentActivity, List<QuizAnswerDataHolder> quizAnswers) {
        super(fragmentActivity);
        this.quizAnswers = quizAnswers;
    }

    @Override
    public Fragment createFragment(int position) {
        // quizAnswers must hold one answer per chart type in enum order, or get fails for the
        // missing positions.
        return OnboardingQuizResultFragment.newInstance(OnboardingQuizResultActivity.OnboardingChart.values()[position], quizAnswers.get(position));
    }

    @Override
    public int getItemCount() {
        // The page count comes from the enum, not from the list size.
        return OnboardingQuizResultActivity.OnboardingChart.values().length;
    }
}
