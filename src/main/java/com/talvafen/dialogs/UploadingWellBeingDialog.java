/*
 * Shows a non-cancelable upload dialog with a rounded thumbnail of the photo being uploaded and an
 * upload progress bar, without a title. newInstance stores the photo URL and the progress mode in
 * the arguments bundle; onCreateDialog binds the views, reads them back, starts the thumbnail load
 * and sets up the bar. The caller then pushes progress through updateProgressValue, which only
 * moves the bar forward.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;

public class UploadingWellBeingDialog extends AppCompatDialogFragment {

  public static final String TAG = "UploadingWellBeingDialog";

  private static final String ARG_PHOTO_URL = "ARG_PHOTO_URL";
  private static final String ARG_IS_INDETERMINATE = "ARG_IS_INDETERMINATE";

  @BindView(R.id.progress_photo)
  ProgressBar progressPhoto;
  @BindView(R.id.image_photo)
  ImageView imagePhoto;
  @BindView(R.id.progress_upload)
  ProgressBar progressUpload;

  /**
   * Saved in onAttach; onCreateDialog and loadPhoto read it, so the dialog can only be built after
   * attachment.
   */
  private Context context;

  private String photoUrl;
  private boolean isIndeterminate;

  /**
   * The flag is in the indeterminate sense, the opposite of the determinate flag taken by
   * UploadingProductDialog: passing true gives a bar with no progress value.
   */
  public static UploadingWellBeingDialog newInstance(String photoUrl, boolean isIndeterminate) {
    UploadingWellBeingDialog uploadingProductDialog = new UploadingWellBeingDialog();
    Bundle args = new Bundle();
    args.putString(ARG_PHOTO_URL, photoUrl);
    args.putBoolean(ARG_IS_INDETERMINATE, isIndeterminate);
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
    View view = View.inflate(context, R.layout.dialog_uploading_wellbeing, null);
    ButterKnife.bind(this, view);
    getArgumentsData();
    loadPhoto();
    progressUpload.setIndeterminate(isIndeterminate);
    // A determinate bar is reset so later progress updates start from 0.
    if (!isIndeterminate) progressUpload.setProgress(0);
    builder.setView(view);
    // Set on the fragment so back presses and outside taps cannot close it; the caller must
    // dismiss it.
    setCancelable(false);
    return builder.create();
  }

  /**
   * Values below the current progress are ignored, so at 70 a call with 65 changes nothing; calls
   * before the views are bound are ignored too.
   */
  public void updateProgressValue(int value) {
    if (progressUpload != null && progressUpload.getProgress() <= value) progressUpload.setProgress(value);
  }

  /**
   * With no arguments bundle, photoUrl stays null and isIndeterminate stays false.
   */
  private void getArgumentsData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      photoUrl = arguments.getString(ARG_PHOTO_URL);
      isIndeterminate = arguments.getBoolean(ARG_IS_INDETERMINATE);
    }
  }

  /**
   * The photo is center-cropped and then rounded with the dialog corner radius; if the load fails
   * the placeholder drawable is shown instead.
   */
  private void loadPhoto() {
    int radius = context.getResources().getDimensionPixelOffset(R.dimen.dialog_corner_radius);
    Transformation transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
    progressPhoto.setVisibility(View.VISIBLE);
    GlideApp.with(this)
        .load(photoUrl)
        .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
        .transform(transformation)
        .listener(new RequestListener<Drawable>() {

          // Both callbacks hide the spinner, and returning false lets Glide set the error drawable
          // or image on the view itself.
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            progressPhoto.setVisibility(View.GONE);
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            progressPhoto.setVisibility(View.GONE);
            return false;
          }
        })
        .into(imagePhoto);
  }
}
