/*
 * Base for the quiz screens: it remembers the hosting QuizActivity on attach and supplies a
 * smooth-scrolling linear layout manager for question lists.
 */
package com.talvafen.quiz.fragments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.quiz.QuizActivity;
import com.talvafen.quiz.layoutmanagers.SmoothScrollLinearLayoutManager;

public class QuizBaseFragment extends TroveBaseFragment {

    // the activity that hosts this fragment
    QuizActivity activity;

    /**
     * Holds the inflated layout so subclasses can return it again instead of inflating anew.
     */
    View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity is set only when the host is a QuizActivity; subclasses call it from their
        // click handlers.
        if (context instanceof QuizActivity) {
            activity = ((QuizActivity) context);
        }
    }

    // Create a LinearLayoutManager and use Smooth Scroller
    protected LinearLayoutManager createNewLinearLayoutManager() {
       return new SmoothScrollLinearLayoutManager(getActivity());
    }
}
