/*
 * Glide transformation that crops away the top and bottom eighth of a bitmap and scales the rest
 * to fit the requested size. Its equals, hashCode and disk cache key are constant, so every
 * instance counts as the same transformation for caching.
 */
package com.talvafen.custom.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class FaceCrop extends BitmapTransformation {

    private static final String ID = "com.talvafen.custom.glide.FaceCrop";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For an 800 px tall bitmap this keeps 600 rows, starting at row 100.
        int heightPortrait= (int) (toTransform.getHeight() - toTransform.getHeight() / 4F);
        Bitmap bitmap = Bitmap.createBitmap(toTransform, 0, (int) (toTransform.getHeight() / 8F), toTransform.getWidth(), heightPortrait);
        return TransformationUtils.fitCenter(pool,bitmap,outWidth,outHeight);
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof FaceCrop;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        return 1201109176;
    }
}
