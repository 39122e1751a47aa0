/*
 * Shows the quiz start screen, with a close button that exits the quiz and a start button that
 * opens page 1 through the host QuizActivity.
 */
package com.talvafen.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.talvafen.R;
import com.talvafen.reporting.CleverTap;

public class QuizIntroFragment extends QuizBaseFragment {

    private ImageView closeButton;
    private Button startQuizButton;

    public static QuizIntroFragment newInstance() {
        return new QuizIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are created only once and then reused on later calls.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.quiz_start_intro, container, false);
            // set up close button
            closeButton = contentView.findViewById(R.id.introCloseButton);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.exitQuiz();
                }
            });
            startQuizButton = contentView.findViewById(R.id.introStartQuizButton);
            startQuizButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.goToPage(1);
                }
            });
        }
        // Placed outside the null check, so the start event is logged on each onCreateView call,
        // including when the cached view is returned.
        CleverTap.logEvent("Skin Type Quiz Started");
        return contentView;
    }

}
