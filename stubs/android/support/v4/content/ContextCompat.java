/*
 * Stand-in for the old support library's ContextCompat (not served), for the served library
 * that was built against it (MultiSlider). Hands on to AndroidX.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
