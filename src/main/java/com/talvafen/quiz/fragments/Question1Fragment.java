/*
 * Reads the age typed on the first quiz page and saves it in two places: as an integer in a static
 * QuizManager field, and as the "age" user property. It then moves to page 2. onCreateView
 * inflates the view and wires the next button once, and the button saves and navigates only when
 * the field is not empty. hideKeyboard is a static helper that closes the soft keyboard for
 * whatever view it is given.
 */
package com.talvafen.quiz.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvafen.R;
import com.talvafen.quiz.QuizManager;
import com.talvafen.reporting.TroveAnalytics;

public class Question1Fragment extends QuizQuestionFragment {

    private EditText editTextAge;


    public static Question1Fragment newInstance() {
        return new Question1Fragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is built only on the first call and later calls return the same view, so the
        // listener is never attached twice.
        if (contentView == null) {


            contentView = inflater.inflate(R.layout.quiz_question_1, container, false);

            nextButton = (LinearLayout) contentView.findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty field shows a toast and keeps the user on this page; any other text
                    // is parsed on the next lines.
                    if (editTextAge.getText().toString().length() == 0 ){

                        Toast.makeText(getActivity(), getResources().getString(R.string.quizAgeSelection), Toast.LENGTH_LONG).show();

                    } else {

                        String ageString = editTextAge.getText().toString();

                        QuizManager.questionOneAnswer = Integer.parseInt(ageString);

                        // The raw text is sent, not the parsed number, so the property keeps
                        // exactly what was typed.
                        TroveAnalytics.setUserProperty("age",ageString);

                        activity.goToPage(2);

                        hideKeyboard(editTextAge);

                    }
                }

            });

            // This is assigned after the listener is set, which works because the listener reads
            // editTextAge only when the button is clicked.
            editTextAge = (EditText) contentView.findViewById(R.id.editTextAge);


        }

        return contentView;
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            // Both the view and the service are checked for null, so a null view or missing
            // service makes this a no-op.
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


}
