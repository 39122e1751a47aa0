/*
 * Static helpers that set transitions, placeholders, fallback and error images, sizes and crop
 * transforms on Glide builders and options. Each takes a builder or options, applies Glide calls
 * and returns the result for chaining. GlideRequests uses crossFade and noTransition directly.
 * Every placeholder helper builds a started CircularProgressDrawable through
 * createProgressDrawable. That method reads its radius and colours from resources on the Context
 * it is given.
 */
package com.talvafen.base.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.transition.NoTransition;
import com.talvafen.R;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class TroveGlideExtension {

    /**
     * Fixed light grey drawable for use as a placeholder.
     */
    private static final ColorDrawable DEFAULT_PLACEHOLDER = new ColorDrawable(Color.LTGRAY);

    /**
     * Pixel size that miniThumb passes to override, which sets both width and height, so the
     * default is a 100 by 100 target.
     */
    private static final int MINI_THUMB_SIZE = 100;

    /**
     * No instances
     */
    private TroveGlideExtension() {
    }

    @CheckResult
    public static RequestBuilder<Drawable> crossFade(@NonNull RequestBuilder<Drawable> drawableRequestBuilder) {
        // Uses Glide's default cross-fade between the placeholder and the loaded Drawable.
        return drawableRequestBuilder.transition(withCrossFade());
    }

    @CheckResult
    public static RequestBuilder<Drawable> noTransition(@NonNull RequestBuilder<Drawable> drawableRequestBuilder) {
        return drawableRequestBuilder.transition(with(NoTransition.getFactory()));
    }

    @CheckResult
    public static BaseRequestOptions<?> defaultPlaceholder(@NonNull BaseRequestOptions<?> requestBuilder, Context context, int... progressColorSchemeColorsResIds) {
        // A radius resource of 0 makes createProgressDrawable fall back to the default loader size
        // dimension.
        return requestBuilder.placeholder(createProgressDrawable(context, 0, progressColorSchemeColorsResIds));
    }

    @CheckResult
    public static BaseRequestOptions<?> defaultPlaceholder(@NonNull BaseRequestOptions<?> requestBuilder, Context context, int radiusResId, int... progressColorSchemeColorsResIds) {
        return requestBuilder.placeholder(createProgressDrawable(context, radiusResId, progressColorSchemeColorsResIds));
    }

    @CheckResult
    public static BaseRequestOptions<?> defaultPlaceholderAndFallbackWithRadius(
            @NonNull BaseRequestOptions<?> requestBuilder,
            Context context,
            int radiusResId) {
        // Glide shows fallback when the model is null and error when the load fails. Both use the
        // same default no-image drawable here, while the spinner uses the given radius.
        return requestBuilder
                .placeholder(createProgressDrawable(context, radiusResId))
                .fallback(R.drawable.placeholder_no_image_default)
                .error(R.drawable.placeholder_no_image_default);
    }

    @CheckResult
    public static BaseRequestOptions<?> placeholderAndFallbackWithRadius(
            @NonNull BaseRequestOptions<?> requestBuilder,
            Context context,
            int redId,
            int radiusResId) {
        // Same as above, but the caller's drawable resource replaces the default for both the
        // null-model case and the failure case.
        return requestBuilder
                .placeholder(createProgressDrawable(context, radiusResId))
                .fallback(redId)
                .error(redId);
    }

    @CheckResult
    public static BaseRequestOptions<?> defaultPlaceholderAndFallback(
            @NonNull BaseRequestOptions<?> requestBuilder,
            Context context,
            int... progressColorSchemeColorsResIds) {
        return requestBuilder
                .placeholder(createProgressDrawable(context, 0, progressColorSchemeColorsResIds))
                .fallback(R.drawable.placeholder_no_image_default)
                .error(R.drawable.placeholder_no_image_default);
    }

    @CheckResult
    public static BaseRequestOptions<?> defaultPlaceholderWithFallbackImage(
            @NonNull BaseRequestOptions<?> requestBuilder,
            Context context,
            int fallbackImageResId) {
        // Only the null-model case shows the caller's image. A failed load still shows the default
        // no-image drawable.
        return requestBuilder
                .placeholder(createProgressDrawable(context, 0))
                .fallback(fallbackImageResId)
                .error(R.drawable.placeholder_no_image_default);
    }

    @CheckResult
    public static BaseRequestOptions<?> miniThumb(@NonNull BaseRequestOptions<?> requestBuilder) {
        // fitCenter scales the image to fit inside the override size and keeps the aspect ratio,
        // so a 400 by 200 source becomes 100 by 50.
        return requestBuilder.fitCenter().override(MINI_THUMB_SIZE);
    }

    @CheckResult
    public static BaseRequestOptions<?> miniThumb(@NonNull BaseRequestOptions<?> requestBuilder, int dimensionPixelSize) {
        return requestBuilder.fitCenter().override(dimensionPixelSize);
    }

    @CheckResult
    public static BaseRequestOptions<?> cropCircleWithBorder(@NonNull BaseRequestOptions<?> requestBuilder, int borderWidth, int borderColor) {
        return requestBuilder.transform(new CropCircleWithBorderTransformation(borderWidth, borderColor));
    }

    @CheckResult
    public static BaseRequestOptions<?> centerCropWithRoundedCorners(@NonNull BaseRequestOptions<?> requestBuilder, int borderRadius) {
        // CenterCrop runs first, so the corners are rounded on the cropped bounds. The 0 is the
        // transformation's margin.
        return requestBuilder.transform(new CenterCrop(), new RoundedCornersTransformation(borderRadius, 0));
    }

    @CheckResult
    public static BaseRequestOptions<?> cropProductImage(@NonNull BaseRequestOptions<?> requestBuilder, Context context) {
        // getDimension returns pixels as a float, and the cast drops the fraction, so 15.75 px
        // becomes 15.
        int borderRadius = (int) context.getResources().getDimension(R.dimen.radius_big);
        return requestBuilder.transform(new CenterCrop(), new RoundedCornersTransformation(borderRadius, 0));
    }


    private static CircularProgressDrawable createProgressDrawable(Context context, int radiusResId, int... progressColorSchemeColorsResIds) {
        int radius;
        // A radius resource of 0 is treated as absent, since callers pass 0 to mean the default
        // size.
        if (radiusResId != 0) {
            radius = (int) context.getResources().getDimension(radiusResId);
        } else {
            radius = (int) context.getResources().getDimension(R.dimen.default_image_loader_size);
        }

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        // Stroke width of 3 is set before the radius, and both are fixed before the colours are
        // applied.
        circularProgressDrawable.setStrokeWidth(3f);
        circularProgressDrawable.setCenterRadius(radius);

        // Each colour resource id is resolved to a colour value in order. Two ids give a
        // two-colour scheme, and the spinner cycles through those colours. With no varargs the
        // array is empty rather than null, so the else branch applies.
        if (progressColorSchemeColorsResIds != null && progressColorSchemeColorsResIds.length > 0) {
            int[] colorSchemeColors = new int[progressColorSchemeColorsResIds.length];
            for (int i = 0; i < progressColorSchemeColorsResIds.length; i++) {
                int colorResId = progressColorSchemeColorsResIds[i];
                colorSchemeColors[i] = context.getResources().getColor(colorResId);
            }

            circularProgressDrawable.setColorSchemeColors(colorSchemeColors);
        } else {
            circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.primaryDark));
        }

        // Started here so the spinner is already animating while it is shown as the placeholder.
        circularProgressDrawable.start();

        return circularProgressDrawable;
    }
}
