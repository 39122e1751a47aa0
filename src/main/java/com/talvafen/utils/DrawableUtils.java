/*
 * Builds solid-colored oval drawables and converts dp to px using the screen density;
 * makeRoundShapeDrawable relies on pxFromDp to size the oval.
 */
package com.talvafen.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class DrawableUtils {

    // make round shape drawable (always 24dp, the size argument is ignored)
    public static GradientDrawable makeRoundShapeDrawable(Context context, float size, @ColorRes int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(context, bgColor));
        drawable.setSize(
            (int)pxFromDp(context, 24.0F),
            (int)pxFromDp(context, 24.0F)
        );
        return drawable;
    }

    // convert `dp` to `px`
    public static float pxFromDp(final Context context, final float dp) {
        // Density is the px-per-dp factor, so 24dp at a density of 2.0 gives 48px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
