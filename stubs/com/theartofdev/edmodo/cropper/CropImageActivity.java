// Stand-in for the image cropper's CropImageActivity: crops the picked image to the requested
// aspect ratio about its centre, scales it to fit the requested size, writes it to the cache
// folder and returns its Uri, for running the app off-device.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri output = crop(intent);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT,
                    new CropImage.ActivityResult(output, null)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(
                    CropImage.EXTRA_RESULT, new CropImage.ActivityResult(null, e)));
        }
        finish();
    }

    private Uri crop(Intent intent) throws IOException {
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            throw new IOException("No image to crop");
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
        }
        if (bitmap == null) {
            throw new IOException("Could not read the image at " + source);
        }

        if (intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
            int ratioX = Math.max(1, intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 1));
            int ratioY = Math.max(1, intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 1));
            int width = bitmap.getWidth();
            int height = Math.round(width * ratioY / (float) ratioX);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = Math.round(height * ratioX / (float) ratioY);
            }
            width = Math.max(1, width);
            height = Math.max(1, height);
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
        }

        int requestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        int requestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        if (requestedWidth > 0 && requestedHeight > 0
                && (bitmap.getWidth() > requestedWidth || bitmap.getHeight() > requestedHeight)) {
            float scale = Math.min(requestedWidth / (float) bitmap.getWidth(),
                    requestedHeight / (float) bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                intent.getStringExtra(CropImage.EXTRA_COMPRESS_FORMAT));
        int quality = intent.getIntExtra(CropImage.EXTRA_COMPRESS_QUALITY, 90);
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("Could not write the cropped image");
            }
        }
        return Uri.fromFile(file);
    }
}
