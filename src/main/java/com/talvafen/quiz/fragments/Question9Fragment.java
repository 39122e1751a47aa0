/*
 * Shows quiz question 9 as a multiple-choice list of six checkbox answers that accepts one or two
 * selections. Item clicks toggle selection but refuse a third choice with a toast. The next button
 * requires at least one selection, copies the selected positions and their title resources into
 * QuizManager, and opens page 10. The previous button returns to page 8 without saving, and the
 * view, items and adapter are built only while contentView is null.
 */
package com.talvafen.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.quiz.QuizManager;
import com.talvafen.quiz.adapter.QuizContentAdapter;
import com.talvafen.quiz.models.AnswerItemCheckbox;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter.Mode;

import java.util.List;

public class Question9Fragment extends QuizQuestionFragment {

    public static Question9Fragment newInstance() {
        return new Question9Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.quiz_question_9, container, false);
            // set up the buttons
            nextButton = contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing selected the user stays on this page and sees the
                    // minimum-selection message.
                    if (mAdapter.getSelectedItemCount() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.quizMinimumSelection), Toast.LENGTH_LONG).show();
                    } else {
                        // save the position & move to next screen
                        List<Integer> answers = mAdapter.getSelectedPositions();
                        // The shared lists are cleared before filling, so returning to this page
                        // and choosing again replaces the earlier answers rather than appending to
                        // them.
                        QuizManager.questionNineAnswer.clear();
                        QuizManager.questionNineAnswer.addAll(answers);

                        QuizManager.q9aTexts.clear();
                        // Positions index mItems directly; for example, selections at positions 0
                        // and 4 store the title resources of the first and fifth options.
                        for (int position : answers) {
                            QuizManager.q9aTexts.add(((AnswerItemCheckbox) mItems.get(position)).getTitleResId());
                        }
                        activity.goToPage(10);
                    }
                }
            });
            previousButton = contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(8);
                }
            });

            // set up the question layout
            mItems.add(new AnswerItemCheckbox(1, R.string.quizQuestion9Option1Text).withEnabled(true));
            mItems.add(new AnswerItemCheckbox(2, R.string.quizQuestion9Option2Text).withEnabled(true));
            mItems.add(new AnswerItemCheckbox(3, R.string.quizQuestion9Option3Text).withEnabled(true));
            mItems.add(new AnswerItemCheckbox(4, R.string.quizQuestion9Option4Text).withEnabled(true));
            mItems.add(new AnswerItemCheckbox(5, R.string.quizQuestion9Option5Text).withEnabled(true));
            mItems.add(new AnswerItemCheckbox(6, R.string.quizQuestion9Option6Text).withEnabled(true));
            mAdapter = new QuizContentAdapter(mItems, this);
            // MULTI mode allows several positions to be selected at once; the listener below
            // enforces the two-item limit.
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(Mode.MULTI);
            
            mAdapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View v, int position) {
                    // Caps the selection at two. Once two are selected, clicking one of them still
                    // deselects it, while clicking a third shows the maximum-selection toast and
                    // leaves the selection unchanged. Below two, any click toggles.
                    if (mAdapter.getSelectedItemCount() >= 2) {
                        List<Integer> selectedPositions = mAdapter.getSelectedPositions();
                        if (selectedPositions.contains(position)) {
                            mAdapter.toggleSelection(position);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.quizMaximumSelection), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mAdapter.toggleSelection(position);
                    }
                    return true;
                }
            });
            // set up the recycler view
            mRecyclerView = contentView.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(createNewLinearLayoutManager());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setHasFixedSize(true);
        }
        return contentView;
    }

}
