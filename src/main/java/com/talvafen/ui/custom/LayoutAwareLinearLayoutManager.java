package com.talvafen.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} with integrated {@link Listener} callbacks.
 */
public class LayoutAwareLinearLayoutManager extends LinearLayoutManager {

    //region VARIABLES

    @Nullable
    private Listener listener;

    //endregion

    //region ANDROID

    public LayoutAwareLinearLayoutManager(Context context) {
        super(context);
    }

    public LayoutAwareLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LayoutAwareLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The superclass finishes first, so the listener sees completed child positions. It fires
        // after every layout pass, not just the first.
        super.onLayoutCompleted(state);

        if (listener != null) {
            listener.onChildrenLayoutCompleted(state);
        }
    }

    //endregion

    //region PUBLIC METHODS

    public void setListener(@Nullable Listener listener) {
        // Only one listener is kept; a new one replaces the old, and null stops the callbacks.
        this.listener = listener;
    }

    //endregion

    //region PUBLIC INTERFACE

    /**
     * Reports when the layout process of the RecyclerView completes.
     */
    public interface Listener {
        void onChildrenLayoutCompleted(RecyclerView.State state);
    }

    //endregion
}
