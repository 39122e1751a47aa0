/*
 * Shows the second quiz page, a single-choice list of two answers. Tapping one saves the pick in
 * static QuizManager fields, sends its text as the "gender" user property and moves to page 3
 * after a half-second delay. onCreateView builds the items, the QuizContentAdapter and the
 * RecyclerView together on the first call. The next and previous buttons only navigate, to pages 3
 * and 1, and save nothing.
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
import com.talvafen.reporting.TroveAnalytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class Question2Fragment extends QuizQuestionFragment {

    public static Question2Fragment newInstance() {
        return new Question2Fragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Everything below runs once per fragment instance; without this guard each call would
        // append two more answers to mItems.
        if (contentView == null) {

            contentView = inflater.inflate(R.layout.quiz_question_2, container, false);

            nextButton = (LinearLayout) contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(3);
                }
            });

            previousButton = (LinearLayout) contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(1);
                }
            });

            // Item ids start at 1 while click positions start at 0, so position 0 holds the item
            // with id 1.
            mItems.add(new AnswerItemRadio(1, R.string.quizQuestion2Option1Text)
                    .withEnabled(true));

            mItems.add(new AnswerItemRadio(2, R.string.quizQuestion2Option2Text)
                    .withEnabled(true));


            mAdapter = new QuizContentAdapter(mItems, this);

            // SINGLE mode lets at most one row stay selected, so picking a second answer replaces
            // the first.
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(FlexibleAdapter.Mode.SINGLE);


            mAdapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View v, final int position) {

                    mAdapter.toggleSelection(position);

                    // The chosen row stays highlighted for 500 ms before the page changes;
                    // position is final so this Runnable can read it.
                    mRecyclerView.postDelayed(new Runnable() {
                        public void run() {

                            // The stored answer is the 0-based position, so the first option is
                            // saved as 0.
                            QuizManager.questionTwoAnswer = position;

                            // The position indexes mItems directly, which matches because no
                            // headers are added to this adapter; the resource id is turned into
                            // text on the next line.
                            QuizManager.q2aText = ((AnswerItemRadio) mItems.get(position)).getTitleResId();

                            String gString = getString(QuizManager.q2aText);

                            TroveAnalytics.setUserProperty("gender",gString);

                            activity.goToPage(3);
                        }
                    }, 500);

                    // Enable highlight
                    return true;
                }
            });

            mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(createNewLinearLayoutManager());

            // Set the adapter
            mRecyclerView.setAdapter(mAdapter);
            // Tells RecyclerView that its own size does not change with the adapter's contents.
            mRecyclerView.setHasFixedSize(true);

        }

        return contentView;
    }




}
