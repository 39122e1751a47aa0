/*
 * Connects the three view fields of UploadingWellBeingDialog to the inflated layout and clears
 * them again. The constructor looks each view up by id and fails, naming the field, if a view is
 * missing or has the wrong type; unbind sets the fields back to null.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UploadingWellBeingDialog_ViewBinding implements Unbinder {
  private UploadingWellBeingDialog target;

  @UiThread
  public UploadingWellBeingDialog_ViewBinding(UploadingWellBeingDialog target, View source) {
    this.target = target;

    target.progressPhoto = Utils.findRequiredViewAsType(source, R.id.progress_photo, "field 'progressPhoto'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.progressUpload = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'progressUpload'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadingWellBeingDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressPhoto = null;
    target.imagePhoto = null;
    target.progressUpload = null;
  }
}
