package com.talvafen.quiz.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Adapter for quiz answer lists. It adds "Top"/"Bottom" bubble text for headers and footers, and
 * routes the adapter's handler messages through its own callback.
 */
public class QuizContentAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    private static final String TAG = "QuizContentAdapter";

    public QuizContentAdapter(@Nullable List<AbstractFlexibleItem> items, @Nullable Object listeners) {
        // The third argument turns on stable ids in FlexibleAdapter. Both items and listeners may
        // be null.
        super(items, listeners, true);
        // Replaces the base handler, so every adapter message goes through MyHandlerCallback on
        // the main thread.
        mHandler = new Handler(Looper.getMainLooper(), new MyHandlerCallback());
    }

    @Override
    public void updateDataSet(List<AbstractFlexibleItem> items, boolean animate) {
        super.updateDataSet(items, animate);
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Nullable
    @Override
    public String onCreateBubbleText(int position) {
        String bubbleText;
        // Positions inside the scrollable headers read "Top" and those inside the footers read
        // "Bottom". Other positions are shifted down by the header count: with 2 headers,
        // position 5 is passed on as 3.
        if (position < getScrollableHeaders().size()) {
            bubbleText = "Top";
        } else if (position >= (getItemCount() - getScrollableFooters().size())) {
            bubbleText = "Bottom";
        } else {
            bubbleText = super.onCreateBubbleText(position - getScrollableHeaders().size());
        }
        return bubbleText;
    }

    /**
     * Custom HandlerCallback for the adapter's notification messages.
     */
    private class MyHandlerCallback extends HandlerCallback {

        @Override
        public boolean handleMessage(Message msg) {
            // The base callback always runs first. Any message not listed below reports false even
            // if the base handled it.
            boolean result = super.handleMessage(msg);
            // Messages 1, 2, 3 and 8 keep the base result, 10 and 11 count as handled
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 8:
                    return result;
                case 10:
                case 11:
                    return true;
                default:
                    return false;
            }
        }
    }

}
