/*
 * A ViewFlipper that opens on a child chosen by an XML attribute instead of always showing the
 * first. init reads the index, and onFinishInflate, which runs after the XML children have been
 * added, displays that child.
 */
package com.talvafen.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ViewFlipper;

import com.talvafen.R;

public class PreviewEditorViewFlipper extends ViewFlipper {

    private int initialView = 0;

    public PreviewEditorViewFlipper(Context context) {
        super(context);
        init(context, null);
    }

    public PreviewEditorViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only children that are not GONE are measured, not every child.
        setMeasureAllChildren(false);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PreviewEditorViewFlipper, 0, 0);

            try {
                initialView = a.getInt(0, 0);
                Log.w("DEBUG", "init > initialView: " + initialView);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.w("DEBUG", "onFinishInflate > initialView: " + initialView);
        // an empty flipper has no child to display
        if (getChildCount() > 0) {
            // The index wraps by the child count; for example, 5 with three children shows child
            // 2.
            setDisplayedChild(initialView % getChildCount());
        }
    }
}
