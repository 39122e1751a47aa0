/*
 * Shows the fourth quiz page, a multiple-choice list of six answers where at most two can be
 * selected at once. Item clicks only toggle selections, enforcing the limit of two. The next
 * button then requires at least one selection, copies the selected positions and their title
 * resource ids into static QuizManager lists, and moves to page 5. The previous button returns to
 * page 3 and saves nothing. The view, items and adapter are built once and reused.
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

import java.util.List;

public class Question4Fragment extends QuizQuestionFragment {

    public static Question4Fragment newInstance() {
        return new Question4Fragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Without this guard a repeated call would add six more checkbox items to mItems.
        if (contentView == null) {


            contentView = inflater.inflate(R.layout.quiz_question_4, container, false);

            nextButton = (LinearLayout) contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Zero selections shows a toast and stays on the page.
                    if (mAdapter.getSelectedItemCount() == 0){

                        Toast.makeText(getActivity(), getResources().getString(R.string.quizMinimumSelection), Toast.LENGTH_LONG).show();

                    } else {

                        List<Integer> selectedPositions = mAdapter.getSelectedPositions();

                        // The lists are cleared before filling, so revisiting this page replaces
                        // the earlier answers instead of appending to them.
                        QuizManager.questionFourAnswer.clear();
                        QuizManager.questionFourAnswer.addAll(selectedPositions);

                        QuizManager.q4aTexts.clear();
                        // Each selected position also indexes mItems, so positions [1, 4] store
                        // the title ids of the items with ids 2 and 5.
                        for (int position: selectedPositions){
                            QuizManager.q4aTexts.add(((AnswerItemCheckbox) mItems.get(position)).getTitleResId());
                        }

                        activity.goToPage(5);
                    }
                }
            });

            previousButton = (LinearLayout) contentView.findViewById(R.id.previousButton);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(3);
                }
            });


            // Ids start at 1 and positions at 0, so the item with id 6 sits at position 5.
            mItems.add(new AnswerItemCheckbox(1, R.string.quizQuestion4Option1Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemCheckbox(2, R.string.quizQuestion4Option2Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemCheckbox(3, R.string.quizQuestion4Option3Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemCheckbox(4, R.string.quizQuestion4Option4Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemCheckbox(5, R.string.quizQuestion4Option5Text)
                    .withEnabled(true));
            mItems.add(new AnswerItemCheckbox(6, R.string.quizQuestion4Option6Text)
                    .withEnabled(true));



            mAdapter = new QuizContentAdapter(mItems, this);

            // MULTI mode keeps each toggled row selected until it is toggled again, unlike the
            // single-choice pages.
            mAdapter.setNotifyChangeOfUnfilteredItems(true)
                    .setMode(FlexibleAdapter.Mode.MULTI);

            mAdapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View v, final int position) {

                    // At most two answers may be selected; selected ones can still be deselected
                    if (mAdapter.getSelectedItemCount() >= 2) {

                        // With rows 0 and 3 selected, tapping row 5 shows the maximum-selection
                        // toast and changes nothing, while tapping row 3 deselects it and leaves
                        // one selection.
                        if (!mAdapter.getSelectedPositions().contains(position)){
                            Toast.makeText(getActivity(), getResources().getString(R.string.quizMaximumSelection), Toast.LENGTH_LONG).show();
                        } else {
                            mAdapter.toggleSelection(position);
                        }

                    } else {
                        // Below the limit every tap toggles, so the count can go from 0 to 1 to 2,
                        // or back down.
                        mAdapter.toggleSelection(position);
                    }

                    // Enable highlight
                    return true;
                }
            });



            mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(createNewLinearLayoutManager());

            // Set the adapter
            mRecyclerView.setAdapter(mAdapter);
            // The list's size does not depend on its contents, so RecyclerView can skip relayout
            // when items change.
            mRecyclerView.setHasFixedSize(true);

        }

        return contentView;
    }



}
