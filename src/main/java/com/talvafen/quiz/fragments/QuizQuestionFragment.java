/*
 * Holds the state shared by the question screens: the answer list, its adapter and RecyclerView,
 * and the next and previous buttons that subclasses wire up in onCreateView.
 */
package com.talvafen.quiz.fragments;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.quiz.adapter.QuizContentAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionFragment extends QuizBaseFragment {

    RecyclerView mRecyclerView;
    QuizContentAdapter mAdapter;
    List<AbstractFlexibleItem> mItems = new ArrayList<>();
    LinearLayout nextButton;
    LinearLayout previousButton;
}
