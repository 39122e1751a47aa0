/*
 * DividerItemDecoration that reserves no offset for the last adapter position and leaves every
 * other item to the standard divider offset.
 */
package com.talvafen.adapters.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class ExceptLastDividerItemDecoration extends DividerItemDecoration {

    public ExceptLastDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // don't give the last position item offset setting(normally divider)
        if (position == (itemCount - 1)) {
            // setEmpty zeroes the rect so that nothing is reserved below the final item.
            outRect.setEmpty();
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
