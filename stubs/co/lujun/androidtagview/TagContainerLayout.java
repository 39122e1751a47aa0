// Stand-in for androidtagview's TagContainerLayout: shows each tag as a rounded TextView in a
// wrapping FlexboxLayout, for running the app off-device.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Extends FlexboxLayout here, whereas the library's TagContainerLayout is its own ViewGroup of
 * TagView children with tag click listeners and dragging, none of which exist in this stub.
 */
public class TagContainerLayout extends FlexboxLayout {
    /**
     * Tag colors are fixed in this stub, while the library reads them from XML attributes and has
     * setters for them.
     */
    private static final int TAG_BACKGROUND_COLOR = Color.parseColor("#EEEEEE");
    private static final int TAG_BORDER_COLOR = Color.parseColor("#BDBDBD");
    private static final int TAG_TEXT_COLOR = Color.parseColor("#424242");

    private Typeface tagTypeface;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }

    /** Replaces the tags shown with the given ones, in order. */
    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag);
            }
        }
    }

    public void addTag(String text) {
        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextColor(TAG_TEXT_COLOR);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tagView.setGravity(Gravity.CENTER);
        tagView.setSingleLine(true);
        if (tagTypeface != null) {
            tagView.setTypeface(tagTypeface);
        }
        int horizontal = dp(10);
        int vertical = dp(4);
        tagView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(TAG_BACKGROUND_COLOR);
        background.setStroke(dp(1), TAG_BORDER_COLOR);
        background.setCornerRadius(dp(12));
        tagView.setBackground(background);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, dp(6), dp(6));
        addView(tagView, params);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /** Applies to the tags shown now and to those added later. */
    public void setTagTypeface(Typeface typeface) {
        this.tagTypeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTypeface(typeface);
            }
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
