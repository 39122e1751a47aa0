/*
 * Shows the sixth quiz page, a single-choice list of three answers. Tapping an answer selects it;
 * after 500 ms its position and title resource id go into static QuizManager fields and page 7
 * opens. onCreateView inflates the layout and wires the buttons, items and adapter only while
 * contentView is null. Later calls return the cached view unchanged. The next and previous buttons
 * move to pages 7 and 5 without saving anything.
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

public class Question6Fragment extends QuizQuestionFragment {

    public static Question6Fragment newInstance() {
        return new Question6Fragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Skipping this block on later calls keeps mItems at exactly three answers.
        if (contentView == null) {

            contentView = inflater.inflate(R.layout.quiz_question_6, container, false);

            nextButton = (LinearLayout) contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(7);
                }
            });

            previousButton = (LinearLayout) contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(5);
                }
            });


            // The item with id 1 sits at position 0, so tapping the top row saves 0.
            mItems.add(new AnswerItemRadio(1, R.string.quizQuestion6Option1Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemRadio(2, R.string.quizQuestion6Option2Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemRadio(3, R.string.quizQuestion6Option3Text)
                    .withEnabled(true));


            mAdapter = new QuizContentAdapter(mItems, this);

            // SINGLE mode drops any earlier selection when a new row is toggled on.
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(FlexibleAdapter.Mode.SINGLE);

            mAdapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View v, final int position) {

                    mAdapter.toggleSelection(position);

                    // Saving and navigating happen 500 ms after the tap, so the chosen row is seen
                    // highlighted; position is final so this Runnable can use it.
                    mRecyclerView.postDelayed(new Runnable() {
                        public void run() {

                            QuizManager.questionSixAnswer = position;

                            // Indexing mItems with the adapter position works because no headers
                            // shift positions here.
                            QuizManager.q6aText = ((AnswerItemRadio) mItems.get(position)).getTitleResId();

                            activity.goToPage(7);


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
            // The list keeps one size whatever the adapter holds, so item changes need no relayout
            // of the list itself.
            mRecyclerView.setHasFixedSize(true);

        }



        return contentView;
    }




}
