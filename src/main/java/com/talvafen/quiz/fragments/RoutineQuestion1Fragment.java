/*
 * First routine-quiz page: a single-choice list of six answers where a tap marks the row, waits
 * half a second, stores the answer number and its title string resource in RoutineQuizManager's
 * static fields, then sends the activity to page 1. The view, items and adapter are built only on
 * the first onCreateView and reused after that through contentView. Later pages read these stored
 * answers when the quiz is submitted.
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

public class RoutineQuestion1Fragment extends QuizQuestionFragment {

    public RoutineQuestion1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // contentView is kept across view recreation; without this check, every new onCreateView
        // would add the six answers to mItems a second time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.routine_quiz_question_1, container, false);

            // The ids 1 to 6 follow list order, which matches the answer value position + 1 stored
            // on click.
            mItems.add(new RoutineAnswerItemRadio(1,
                    R.string.routine_quiz_question1_option1_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(2,
                    R.string.routine_quiz_question1_option2_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(3,
                    R.string.routine_quiz_question1_option3_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(4,
                    R.string.routine_quiz_question1_option4_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(5,
                    R.string.routine_quiz_question1_option5_text).withEnabled(true));
            mItems.add(new RoutineAnswerItemRadio(6,
                    R.string.routine_quiz_question1_option6_text).withEnabled(true));

            mAdapter = new QuizContentAdapter(mItems, this);
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(SelectableAdapter.Mode.SINGLE);
            // mRecyclerView is assigned further down, which is enough because this lambda only
            // reads it when a row is clicked, after onCreateView has returned.
            mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
                mAdapter.toggleSelection(position);
                // The 500 ms delay leaves the selection visible before the page changes; for
                // example, tapping the third row gives position 2, so questionOneAnswer becomes 3
                // and q1aText becomes that row's title resource.
                mRecyclerView.postDelayed(() -> {
                            RoutineQuizManager.questionOneAnswer = position + 1;
                            RoutineAnswerItemRadio item = (RoutineAnswerItemRadio) mAdapter.getItem(position);
                            RoutineQuizManager.q1aText = item.getTitleResId();
                            activity.goToPage(1);
                        },
                        500L);
                // Returning true tells FlexibleAdapter the click was handled here.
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
