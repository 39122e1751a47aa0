/*
 * Shows quiz question 8 as a single-choice list of two radio answers inside a RecyclerView.
 * Tapping an answer selects it, then half a second later stores its position and title resource in
 * QuizManager and moves the host activity to page 9. The next button goes to page 9 without
 * storing anything, and the previous button goes back to page 7. The view, the items and the
 * adapter are built only while contentView is null, so later calls reuse them.
 */
package com.talvafen.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.quiz.QuizManager;
import com.talvafen.quiz.adapter.QuizContentAdapter;
import com.talvafen.quiz.models.AnswerItemRadio;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter.Mode;

public class Question8Fragment extends QuizQuestionFragment {

    public static Question8Fragment newInstance() {
        return new Question8Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in contentView, so when the fragment's view is recreated the
        // same view is returned instead of adding the two answers to mItems a second time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.quiz_question_8, container, false);
            // set up the buttons
            nextButton = contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(9);
                }
            });
            previousButton = contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(7);
                }
            });

            // set up the question layout
            mItems.add(new AnswerItemRadio(1, R.string.quizQuestion8Option1Text).withEnabled(true));
            mItems.add(new AnswerItemRadio(2, R.string.quizQuestion8Option2Text).withEnabled(true));
            mAdapter = new QuizContentAdapter(mItems, this);
            // SINGLE mode lets the adapter keep at most one selected position, so toggling a new
            // answer replaces the previous selection.
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(Mode.SINGLE);
            // on item click we are navigating into the next screen
            mAdapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View v, final int position) {
                    mAdapter.toggleSelection(position);
                    // The 500 ms delay leaves time for the selection to show before paging.
                    // position is the adapter position, 0 for the first answer and 1 for the
                    // second, which is the value the result screen compares against.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuizManager.questionEightAnswer = position;
                            QuizManager.q8aText = ((AnswerItemRadio)mItems.get(position)).getTitleResId();
                            activity.goToPage(9);
                        }
                    }, 500);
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
