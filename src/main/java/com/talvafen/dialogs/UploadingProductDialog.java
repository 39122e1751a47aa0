/*
 * Shows a non-cancelable upload dialog with a thumbnail of the photo being uploaded, an optional
 * title and an upload progress bar. A caller builds it with one of the two newInstance factories,
 * which store the options in the arguments bundle. onCreateDialog binds the layout's views, reads
 * the options back, starts the thumbnail load and sets up the progress bar. While the upload runs,
 * the caller pushes values through updateProgressValue, which only ever moves the bar forward. The
 * small photo spinner is hidden as soon as the image load either succeeds or fails.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;

public class UploadingProductDialog extends AppCompatDialogFragment {

  public static final String TAG = "UploadingProductDialog";

  /**
   * Keys into the arguments bundle; storing options there rather than only in fields lets them
   * survive the fragment being recreated by the framework.
   */
  private static final String ARG_PHOTO_URL = "ARG_PHOTO_URL";
  private static final String ARG_PHOTO_CIRCLE_SHAPE = "ARG_PHOTO_CIRCLE_SHAPE";
  private static final String ARG_UPLOADING_TITLE = "ARG_UPLOADING_TITLE";
  private static final String ARG_IS_DETERMINATE = "ARG_IS_DETERMINATE";

  @BindView(R.id.progress_photo)
  ProgressBar progressPhoto;
  @BindView(R.id.image_photo)
  ImageView imagePhoto;
  @BindView(R.id.progress_upload)
  ProgressBar progressUpload;
  @BindView(R.id.text_title)
  TextView textTitle;

  /**
   * Saved in onAttach; onCreateDialog and loadPhoto read it, so the dialog can only be built after
   * attachment.
   */
  private Context context;

  private String photoUrl;
  private boolean isPhotoCircleShape;
  private String title;
  private boolean isDeterminate;

  /**
   * Leaves out the circle flag and title, so getArgumentsData reads false and null: the photo gets
   * rounded corners and the title view keeps the layout's own text.
   */
  public static UploadingProductDialog newInstance(String photoUrl, boolean isDeterminate) {
    UploadingProductDialog uploadingProductDialog = new UploadingProductDialog();
    Bundle args = new Bundle();
    args.putString(ARG_PHOTO_URL, photoUrl);
    args.putBoolean(ARG_IS_DETERMINATE, isDeterminate);
    uploadingProductDialog.setArguments(args);
    return uploadingProductDialog;
  }

  public static UploadingProductDialog newInstance(String photoUrl, boolean isPhotoCircleShape, String title, boolean isDeterminate) {
    UploadingProductDialog uploadingProductDialog = new UploadingProductDialog();
    Bundle args = new Bundle();
    args.putString(ARG_PHOTO_URL, photoUrl);
    args.putBoolean(ARG_PHOTO_CIRCLE_SHAPE, isPhotoCircleShape);
    args.putString(ARG_UPLOADING_TITLE, title);
    args.putBoolean(ARG_IS_DETERMINATE, isDeterminate);
    uploadingProductDialog.setArguments(args);
    return uploadingProductDialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
    View view = View.inflate(context, R.layout.dialog_uploading_product, null);
    ButterKnife.bind(this, view);
    getArgumentsData();
    loadPhoto();
    if (title != null) textTitle.setText(title);
    // The stored flag is in the determinate sense, so it is inverted for setIndeterminate; a
    // determinate bar is reset to start from 0.
    progressUpload.setIndeterminate(!isDeterminate);
    if (isDeterminate) progressUpload.setProgress(0);
    builder.setView(view);
    // Set on the fragment so back presses and outside taps cannot close it; the caller must
    // dismiss it when the upload ends.
    setCancelable(false);
    return builder.create();
  }

  /**
   * Values lower than the current progress are dropped, so the bar never moves backward: at 40, a
   * call with 30 is ignored and a call with 55 is applied. Calls made before onCreateDialog has
   * bound the views are ignored because the bar is still null.
   */
  public void updateProgressValue(int value) {
    if (progressUpload != null && progressUpload.getProgress() <= value) progressUpload.setProgress(value);
  }

  /**
   * With no arguments bundle, every option keeps its default of null or false.
   */
  private void getArgumentsData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      photoUrl = arguments.getString(ARG_PHOTO_URL);
      isPhotoCircleShape = arguments.getBoolean(ARG_PHOTO_CIRCLE_SHAPE);
      title = arguments.getString(ARG_UPLOADING_TITLE);
      isDeterminate = arguments.getBoolean(ARG_IS_DETERMINATE);
    }
  }

  /**
   * A circle shape is cropped to a circle over a transparent background; otherwise the image is
   * center-cropped and then rounded with the dialog corner radius over the background_color2
   * colour.
   */
  private void loadPhoto() {
    Transformation transformation;
    if (isPhotoCircleShape) {
      transformation = new CircleCrop();
      imagePhoto.setBackgroundColor(Color.TRANSPARENT);
    } else {
      int radius = context.getResources().getDimensionPixelOffset(R.dimen.dialog_corner_radius);
      transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
      imagePhoto.setBackgroundColor(getResources().getColor(R.color.background_color2));
    }
    // Stays visible until one of the listener callbacks below hides it.
    progressPhoto.setVisibility(View.VISIBLE);
    GlideApp.with(this)
        .load(photoUrl)
        .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
        .transform(transformation)
        .listener(new RequestListener<Drawable>() {

          // Returning false lets Glide go on to show the error drawable in the image view.
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            progressPhoto.setVisibility(View.GONE);
            return false;
          }

          // Returning false lets Glide go on to place the loaded image in the image view.
          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            progressPhoto.setVisibility(View.GONE);
            return false;
          }
        })
        .into(imagePhoto);
  }
}
