/*
 * Handles touches on a TextView's linked text so that tapping a link both runs the link's own
 * click action and reports its URL to an optional listener. onTouchEvent maps each down or up
 * event to a character offset. On down it highlights the link under the finger, and on up it fires
 * that link. Every other event, and any touch that misses a link, goes to the default touch
 * scrolling.
 */
package com.talvafen.custom;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TrackableLinkMovementMethod extends LinkMovementMethod {
    /**
     * May be null; links still run their own click action, and only the URL report is skipped.
     */
    private OnLinkClickListener onLinkClickListener;

    public TrackableLinkMovementMethod(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts view coordinates to layout coordinates by removing padding and adding scroll. A
        // touch at y=120 with 20 px top padding, in text scrolled by 300 px, lands at layout
        // y=400.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
        if (link.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(widget);
                if (onLinkClickListener != null) {
                    CharacterStyle characterStyle=link[0].getUnderlying();
                    // Only URLSpan links are reported, since other clickable spans carry no URL.
                    if (characterStyle instanceof URLSpan) {
                        String url=((URLSpan)characterStyle).getURL();
                        onLinkClickListener.onLinkClick(widget,url);
                    }
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            }
            return true;
        } else {
            // No link is under the touch, so any highlight from an earlier down is dropped, and
            // false leaves the event unconsumed.
            Selection.removeSelection(buffer);
            Touch.onTouchEvent(widget, buffer, event);
            return false;
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String url);
    }
}
