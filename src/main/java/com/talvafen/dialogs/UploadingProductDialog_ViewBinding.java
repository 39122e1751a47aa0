/*
 * Connects the four view fields of UploadingProductDialog to the inflated layout and clears them
 * again. The constructor looks each view up by id and fails, naming the field, if a view is
 * missing or has the wrong type. unbind sets every field back to null.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UploadingProductDialog_ViewBinding implements Unbinder {
  private UploadingProductDialog target;

  @UiThread
  public UploadingProductDialog_ViewBinding(UploadingProductDialog target, View source) {
    this.target = target;

    target.progressPhoto = Utils.findRequiredViewAsType(source, R.id.progress_photo, "field 'progressPhoto'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.progressUpload = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'progressUpload'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadingProductDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressPhoto = null;
    target.imagePhoto = null;
    target.progressUpload = null;
    target.textTitle = null;
  }
}
