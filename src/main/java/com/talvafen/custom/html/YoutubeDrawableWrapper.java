/*
 * Wrapper that draws the loaded image and then the play button, at its own intrinsic size, over
 * the centre of that image. Nothing is drawn while no image has been set.
 */
package com.talvafen.custom.html;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class YoutubeDrawableWrapper extends DrawableWrapper {
    private Drawable playButton;

    YoutubeDrawableWrapper(Drawable playButton) {
        this.playButton = playButton;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);

            //centre play button
            Rect drawableRect=drawable.getBounds();
            double drawableWidth=drawableRect.right-drawableRect.left;
            double drawableHeight=drawableRect.bottom-drawableRect.top;

            int playButtonWidth=playButton.getIntrinsicWidth();
            int playButtonHeight=playButton.getIntrinsicHeight();

            // For a 1000x500 image and a 100x80 button, the button spans 450 to 550 across and 210
            // to 290 down.
            int left= (int) (drawableWidth / 2 - playButtonWidth / 2.0);
            int top= (int) (drawableHeight / 2 - playButtonHeight / 2.0);

            Rect bounds=new Rect(left,top,(left+playButtonWidth),(top+playButtonHeight));
            playButton.setBounds(bounds);
            playButton.draw(canvas);

        }
    }

}
