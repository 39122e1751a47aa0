/*
 * Supplies drawables for images in HTML rendered into a TextView, loading each source through
 * Glide. getDrawable returns an empty wrapper at once so the text can be laid out. A
 * DrawableTarget later puts the placeholder, the error image or the loaded image into that
 * wrapper, sizes it against the view width, and re-sets the text so the new size is measured.
 * YouTube preview links get a wrapper that also draws a play button over the image.
 */
package com.talvafen.custom.html;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.R;

import java.lang.ref.WeakReference;

import org.sufficientlysecure.htmltextview.YoutubeHelper;

public final class GlideImageGetter implements Html.ImageGetter {
    private final TextView containerView;

    public GlideImageGetter(TextView target) {
        this.containerView = target;
    }


    @Override
    public Drawable getDrawable(String source) {
        DrawableWrapper wrapper;
        if (YoutubeHelper.isYoutubePreviewLink(source)) {
            Drawable playButton = ContextCompat.getDrawable(containerView.getContext(), R.drawable.youtube_play);
            wrapper = new YoutubeDrawableWrapper(playButton);

        } else {
            wrapper = new DrawableWrapper();
        }
        GlideApp.with(containerView.getContext())
                .load(source)
                .placeholder(R.color.background_color2)
                .error(R.drawable.placeholder_no_image_post_body)
                .into(new DrawableTarget(wrapper,this));
        return wrapper;
    }

    private class DrawableTarget extends SimpleTarget<Drawable> {
        /**
         * Weak references let the wrapper and getter be collected if they are dropped before
         * loading ends; each callback then returns without doing anything.
         */
        private final WeakReference<DrawableWrapper> drawableReference;
        private final WeakReference<GlideImageGetter> imageGetterReference;

        DrawableTarget(DrawableWrapper drawableWrapper, GlideImageGetter imageGetter) {
            this.drawableReference = new WeakReference<>(drawableWrapper);
            this.imageGetterReference = new WeakReference<>(imageGetter);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            GlideImageGetter imageGetter = imageGetterReference.get();
            DrawableWrapper wrapper = drawableReference.get();
            // There is nothing to show when Glide passes no placeholder.
            if (wrapper == null || imageGetter == null || placeholder == null) {
                return;
            }
            // Posted to the view's UI thread, where its width can be read and the text changed.
            // The placeholder fills the full width at half that height, e.g. 1000x500 for a 1000
            // px wide view.
            imageGetter.containerView.post(() -> {
                int containerWidth = imageGetter.containerView.getWidth();
                Rect bounds = new Rect(0, 0, containerWidth, containerWidth/2);
                updateDrawable(imageGetter, wrapper, placeholder, bounds);
            });
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            GlideImageGetter imageGetter = imageGetterReference.get();
            DrawableWrapper wrapper = drawableReference.get();
            if (wrapper == null || imageGetter == null || errorDrawable == null) {
                return;
            }
            imageGetter.containerView.post(() -> {
                Rect bounds = initDrawableBounds(errorDrawable, imageGetter.containerView);
                updateDrawable(imageGetter, wrapper, errorDrawable, bounds);
            });
        }

        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            GlideImageGetter imageGetter = imageGetterReference.get();
            DrawableWrapper wrapper = drawableReference.get();
            if (wrapper == null || imageGetter == null) {
                return;
            }
            imageGetter.containerView.post(() -> {
                Rect bounds = initDrawableBounds(drawable, imageGetter.containerView);
                updateDrawable(imageGetter, wrapper, drawable, bounds);
            });
        }

        /**
         * Image and wrapper get the same bounds. Re-setting the text makes the TextView lay out
         * the span again, since invalidate alone only redraws and would not pick up a changed
         * size.
         */
        private void updateDrawable(GlideImageGetter imageGetter,  DrawableWrapper wrapper, Drawable image, Rect bounds) {
            image.setBounds(bounds);
            wrapper.drawable = image;
            wrapper.setBounds(bounds);
            wrapper.invalidateSelf();

            imageGetter.containerView.setText(imageGetter.containerView.getText());
            imageGetter.containerView.invalidate();
        }


        /**
         * Returns bounds at the view width that keep the aspect ratio, with the doubling exception
         * below.
         */
        private Rect initDrawableBounds(Drawable drawable, TextView containerView) {
            int containerWidth = containerView.getWidth();
            int originalDrawableWidth = drawable.getIntrinsicWidth();
            int originalDrawableHeight = drawable.getIntrinsicHeight();

            float drawableWidth;
            float drawableHeight;
            float left=0;

            // Wider images are scaled down to the view width, so 2000x1000 in a 1000 px view
            // becomes 1000x500.
            if (originalDrawableWidth >= containerWidth) {
                float boundsScale = ((float) originalDrawableWidth / (float) containerWidth);
                drawableWidth = originalDrawableWidth / boundsScale;
                drawableHeight = originalDrawableHeight / boundsScale;
            } else {
                float boundsScale = ((float) containerWidth / (float) originalDrawableWidth);
                // small or portrait images are only doubled and centred when full scaling would exceed 2x
                if (originalDrawableHeight <= originalDrawableWidth && originalDrawableWidth >= 150 || !(boundsScale > 2)) {
                    drawableWidth = originalDrawableWidth * boundsScale;
                    drawableHeight = originalDrawableHeight * boundsScale;
                } else {
                    drawableWidth = originalDrawableWidth * 2F;
                    drawableHeight = originalDrawableHeight * 2F;
                    left=(float) containerWidth/2-drawableWidth/2;
                }
            }
            // Top is always 0; only the doubled branch moves left away from 0.
            return new Rect((int) left, 0, (int)(left+drawableWidth ), (int) drawableHeight);
        }
    }
}
