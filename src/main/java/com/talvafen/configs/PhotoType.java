/*
 * Lists the kinds of photo the app captures or picks. Each constant carries a title string, a mask
 * overlay drawable and the activity request code taken from Constants.
 */
package com.talvafen.configs;

import com.talvafen.R;

import static com.talvafen.configs.Constants.RC_PICK_IMAGE_FRONT_FACE;
import static com.talvafen.configs.Constants.RC_PICK_IMAGE_LEFT_FACE;
import static com.talvafen.configs.Constants.RC_PICK_IMAGE_NECK_AREA;
import static com.talvafen.configs.Constants.RC_PICK_IMAGE_RIGHT_FACE;
import static com.talvafen.configs.Constants.RC_PICK_PRODUCT_PHOTO;
import static com.talvafen.configs.Constants.RC_SKIN_ANALYSIS_CAMERA;

public enum PhotoType {

    /**
     * FRONT_FACE and NECK_AREA share a title, and SKIN_HEALTH_PHOTO reuses the front mask, so only
     * the request code tells them apart.
     */
    FRONT_FACE(R.string.title_camera_selfie, R.drawable.bg_take_pic_front, RC_PICK_IMAGE_FRONT_FACE),
    LEFT_FACE(R.string.title_left_face, R.drawable.bg_take_pic_left, RC_PICK_IMAGE_LEFT_FACE),
    RIGHT_FACE(R.string.title_right_face, R.drawable.bg_take_pic_right, RC_PICK_IMAGE_RIGHT_FACE),
    NECK_AREA(R.string.title_camera_selfie, R.drawable.bg_take_pic_neck, RC_PICK_IMAGE_NECK_AREA),
    SKIN_HEALTH_PHOTO(R.string.skin_analysis_skin_health_analysis, R.drawable.bg_take_pic_front, RC_SKIN_ANALYSIS_CAMERA),
    /**
     * A mask of 0 is not a valid Android resource id, so callers must check it before loading an
     * overlay for product photos.
     */
    PRODUCT_PHOTO(R.string.product_photo, 0, RC_PICK_PRODUCT_PHOTO);

    private int titleResId;
    private int maskImageResId;
    private int requestCode;

    PhotoType(int titleResId, int maskImageResId, int requestCode) {
        this.titleResId = titleResId;
        this.maskImageResId = maskImageResId;
        this.requestCode = requestCode;
    }

    public int getMaskImageResId() {
        return maskImageResId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
