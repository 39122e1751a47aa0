/*
 * Supplies ViewPager2 pages for a quiz: one QuizFragment per QuizDataHolder, with an extra
 * OnboardingInputsFragment in front when the submission type is ONBOARDING_QUIZ. getItemCount and
 * createFragment apply the same one-page shift, so both must change together.
 */
package com.talvafen.screens.quiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.screens.onboarding.OnboardingInputsFragment;

import java.util.List;

public class QuizPagerAdapter extends FragmentStateAdapter {

    private QuizActivity.SubmissionType submissionType;
    private List<QuizDataHolder> quizData;

    public QuizPagerAdapter(FragmentActivity fragmentActivity, QuizActivity.SubmissionType submissionType, List<QuizDataHolder> quizData) {
        super(fragmentActivity);
        this.submissionType = submissionType;
        this.quizData = quizData;
    }

    @Override
    public Fragment createFragment(int position) {
        // For the onboarding quiz the first page is the OnboardingInputsFragment
        if (submissionType == QuizActivity.SubmissionType.ONBOARDING_QUIZ) {
            if (position == 0) {
                return new OnboardingInputsFragment();
            } else {
                // Shifts to a data index, so page 1 shows quizData[0]; this shifted index is also
                // the position the QuizFragment reports to the host.
                position -= 1;
            }
        }
        QuizDataHolder data = quizData.get(position);
        return QuizFragment.newInstance(position, data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, leaving only the inputs page for the onboarding quiz.
        int count = quizData != null ? quizData.size() : 0;
        if (submissionType == QuizActivity.SubmissionType.ONBOARDING_QUIZ) {
            // Add 1 for the onboarding inputs screen
            count += 1;
        }
        return count;
    }
}
