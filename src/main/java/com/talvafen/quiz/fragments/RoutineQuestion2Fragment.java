/*
 * Second routine-quiz page: a single-choice list of three answers, built once and cached in
 * contentView, plus a previous button that returns to page 0. A tap marks the row and, after half
 * a second, stores position + 1 and the row's title resource in RoutineQuizManager before moving
 * to page 2. Page 0's stored answer is left as it is, so going back and answering again overwrites
 * it.
 */
package com.talvafen.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.adapters.decorations.ExceptLastDividerItemDecoration;
import com.talvafen.quiz.RoutineQuizManager;
import com.talvafen.quiz.adapter.QuizContentAdapter;
import com.talvafen.quiz.models.RoutineAnswerItemRadio;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;

public class RoutineQuestion2Fragment extends QuizQuestionFragment {

    public RoutineQuestion2Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The check keeps mItems from gaining three duplicate answers each time the view is
        // recreated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.routine_quiz_question_2, container, false);
            previousButton = contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(view -> {
                activity.goToPage(0);
            });

            mItems.add(new RoutineAnswerItemRadio(1,
                    R.string.routine_quiz_question2_option1_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(2,
                    R.string.routine_quiz_question2_option2_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(3,
                    R.string.routine_quiz_question2_option3_text).withEnabled(true));

            mAdapter = new QuizContentAdapter(mItems, this);
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(SelectableAdapter.Mode.SINGLE);
            // For example, tapping the first row gives position 0, so questionTwoAnswer becomes 1
            // after the delay.
            mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
                mAdapter.toggleSelection(position);
                // mRecyclerView is read only when the delayed step is posted, after it has been
                // assigned below.
                mRecyclerView.postDelayed(() -> {
                            RoutineQuizManager.questionTwoAnswer = position + 1;
                            RoutineAnswerItemRadio item = (RoutineAnswerItemRadio) mAdapter.getItem(position);
                            RoutineQuizManager.q2aText = item.getTitleResId();
                            activity.goToPage(2);
                        },
                        500L);
                // Returning true reports the click as consumed to FlexibleAdapter.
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
}
